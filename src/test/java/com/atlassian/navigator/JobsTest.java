/*
 * Drives the plugin end to end over HTTP: one host server is started for the whole class from
 * host.xml, and each test calls one plugin URL and checks the JSON, HTML or redirect that comes
 * back. The helpers build on one another: open sets up a connection with optional Basic sign-in,
 * body reads the reply, get and json add parsing, and post sends a form. Every test shares the
 * same host and its data, so saves and deletes made by one test stay visible to the tests that run
 * after it.
 */
package com.atlassian.navigator;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.ClassPathResource;

import standin.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Each job from its URL, through the plugin as the stand-in host loads it with its sample data.
 */
public class JobsTest
{
    /**
     * Started once in startHost and stopped once in stopHost, so every test method talks to the
     * same server.
     */
    private static Server server;
    /**
     * The scheme, loopback address and real port; each request path is appended to it.
     */
    private static String base;

    @BeforeClass
    public static void startHost() throws Exception
    {
        // Port 0 lets the server take any free port, so the real one has to be read back
        // afterwards.
        server = Host.start(0, new ClassPathResource("host.xml"));
        // The real port comes from the first connector; the cast assumes Host configures a
        // ServerConnector there.
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stopHost() throws Exception
    {
        server.stop();
    }

    /**
     * Signed in as the user, whose password is the name, when one is given.
     */
    private static HttpURLConnection open(String path, String user) throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // Redirects are not followed so that tests can read the Location header of a 302
        // themselves, as preferencesPage, saveASavedAction and deleteASavedAction do.
        connection.setInstanceFollowRedirects(false);
        if (user != null)
        {
            // Basic sign-in: for user bob the header carries base64 of "bob:bob".
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString((user + ":" + user).getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    private static String body(HttpURLConnection connection) throws IOException
    {
        // HttpURLConnection throws an IOException here for an error status, so a failing request
        // fails the test rather than giving a body.
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8"))
        {
            // The \A delimiter matches only at the start of input, so the whole stream is read as
            // one token; an empty reply has no token and gives "".
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }

    private static String get(String path, String user) throws IOException
    {
        return body(open(path, user));
    }

    private static JsonNode json(String path, String user) throws IOException
    {
        return new ObjectMapper().readTree(get(path, user));
    }

    private static HttpURLConnection post(String path, String user, String form) throws IOException
    {
        HttpURLConnection connection = open(path, user);
        // Turning on output makes HttpURLConnection send a POST; the form is written raw, so
        // callers must URL-encode it themselves.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream())
        {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    /**
     * The key of the first saved action that the preferences page links to.
     */
    private static String firstActionKey(String user) throws IOException
    {
        // Captures everything after actionKey= up to the next double quote, which is the key
        // inside the first href on the page.
        Matcher matcher = Pattern.compile("actionKey=([^\"]+)\"").matcher(get("/users/navigatorpreferences.action", user));
        // Fails the test when the user's preferences page links to no saved action.
        assertTrue(matcher.find());
        return matcher.group(1);
    }

    @Test
    public void actionSearch() throws Exception
    {
        // "ed%20pa" decodes to "ed pa", which becomes the two tokens checked below; the pageId of
        // 1001 shows up filled into the Edit Page link.
        JsonNode result = json("/plugins/navigator/actionsearch.action?query=ed%20pa&pageId=1001&spaceKey=", null);
        JsonNode match = result.at("/contentNameMatches/0/0");
        assertEquals("Edit Page", match.get("name").asText());
        assertEquals("Page Actions", match.get("sectionLabel").asText());
        assertEquals("/pages/editpage.action?pageId=1001", match.get("href").asText());
        assertEquals("[\"ed\",\"pa\"]", result.get("queryTokens").toString());
        // The section label of a nested section is its parent's label, " > " and its own label.
        assertEquals("Administration > Configuration", json("/plugins/navigator/actionsearch.action?query=gen&pageId=&spaceKey=", null)
                .at("/contentNameMatches/0/0/sectionLabel").asText());

        // An empty query still gives one row, the "No actions found" placeholder, and nothing
        // else.
        result = json("/plugins/navigator/actionsearch.action?query=&pageId=&spaceKey=", null);
        assertEquals("<a href=\"#\"><span>No actions found</span></a>", result.at("/contentNameMatches/0/0/html").asText());
        assertEquals(1, result.at("/contentNameMatches/0").size());
    }

    @Test
    public void contentSearch() throws Exception
    {
        // "QuNa" is one word, so it is split at its capitals into "Qu" and "Na", and both begin
        // words of "QuickNavigation Guide".
        JsonNode result = json("/plugins/navigator/search.action?query=QuNa&spaceKey=", null);
        assertEquals("QuickNavigation Guide", result.at("/contentNameMatches/0/0/name").asText());
        assertEquals("[\"Qu\",\"Na\"]", result.get("queryTokens").toString());
        // The same query limited to space HR finds nothing and gives the placeholder row.
        assertEquals("<a href=\"#\"><span>No results found</span></a>", json("/plugins/navigator/search.action?query=QuNa&spaceKey=HR", null)
                .at("/contentNameMatches/0/0/html").asText());
    }

    @Test
    public void recentlyViewed() throws Exception
    {
        HttpURLConnection view = open("/pages/viewpage.action?pageId=1002", null);
        assertEquals("Release Notes", body(view));
        // Keeps only the name=value pair of the session cookie, dropping attributes such as Path.
        String session = view.getHeaderField("Set-Cookie").split(";")[0];
        view = open("/pages/viewpage.action?pageId=1004", null);
        // Sending the cookie back puts both page views into one session, which is where the view
        // history is kept.
        view.setRequestProperty("Cookie", session);
        body(view);

        // The "h:" query lists the session's history instead of searching names, so no query
        // tokens are returned.
        HttpURLConnection search = open("/plugins/navigator/search.action?query=h:", null);
        search.setRequestProperty("Cookie", session);
        JsonNode result = new ObjectMapper().readTree(body(search));
        // Most recent first: page 1004 was viewed last, so it comes before page 1002.
        assertEquals("WelcomeBack Party", result.at("/contentNameMatches/0/0/name").asText());
        assertEquals("Release Notes", result.at("/contentNameMatches/0/1/name").asText());
        assertFalse(result.has("queryTokens"));
    }

    @Test
    public void spaceSearch() throws Exception
    {
        assertEquals("Human Resources", json("/plugins/navigator/spaces.action?query=hum", "alice").at("/contentNameMatches/0/0/name").asText());
        // Without a sign-in the same query gives an error row, yet the query tokens are still
        // returned.
        JsonNode none = json("/plugins/navigator/spaces.action?query=hum", null);
        assertEquals("error", none.at("/contentNameMatches/0/0/className").asText());
        assertEquals("[\"hum\"]", none.get("queryTokens").toString());
    }

    @Test
    public void contentId() throws Exception
    {
        // The id of the blog post found by space key, title and content type.
        assertEquals("{\"id\":\"1004\"}", get("/plugins/navigator/getid.action?spaceKey=DOC&pageTitle=WelcomeBack%20Party&contentType=blogpost", null));
        // The same kind of lookup as bob on an HR page gives an empty object instead of an id.
        assertEquals("{}", get("/plugins/navigator/getid.action?spaceKey=HR&pageTitle=Salary%20Bands&contentType=page", "bob"));
    }

    @Test
    public void pageItem() throws Exception
    {
        // Signed in as alice, page 1003 comes back as an item along with its space's key and name;
        // anonymously the reply is an empty object.
        JsonNode result = json("/plugins/navigator/getpageitem.action?pageId=1003", "alice");
        assertEquals("Salary Bands", result.at("/item/name").asText());
        assertEquals("HR", result.get("spaceKey").asText());
        assertEquals("Human Resources", result.get("spaceName").asText());
        assertEquals("{}", get("/plugins/navigator/getpageitem.action?pageId=1003", null));
    }

    @Test
    public void spaceItem() throws Exception
    {
        JsonNode item = json("/plugins/navigator/getspaceitem.action?key=DOC", null).get("item");
        assertEquals("spacedesc", item.get("type").asText());
        assertEquals("/display/DOC", item.get("href").asText());
        // An unknown space key gives an empty object.
        assertEquals("{}", get("/plugins/navigator/getspaceitem.action?key=NONE", null));
    }

    @Test
    public void preferencesPage() throws Exception
    {
        // Anonymous visitors are sent to the login page instead of seeing the preferences.
        assertTrue(open("/users/navigatorpreferences.action", null).getHeaderField("Location").endsWith("/login.action"));
        assertTrue(get("/users/navigatorpreferences.action", "admin").contains("<td>Example</td>"));
    }

    @Test
    public void editASavedAction() throws Exception
    {
        String form = get("/users/editnavigatoraction.action?actionKey=" + firstActionKey("alice"), "alice");
        assertTrue(form.contains("name=\"name\" value=\"Example\""));
        // The quotes in the saved script are escaped as &quot; inside the textarea.
        assertTrue(form.contains("<textarea name=\"onClick\">location.href = contextPath + &quot;/dashboard.action&quot;;</textarea>"));
    }

    @Test
    public void saveASavedAction() throws Exception
    {
        // "+" decodes to a space, so a blank name is refused and the form is shown again with the
        // message.
        assertTrue(body(post("/users/savenavigatoraction.action", "bob", "name=+&onClick=go()")).contains("Please enter a name for the action."));

        // A valid save redirects back to the preferences page, and the new action can be found by
        // the action search under its name, with its script as onClick.
        HttpURLConnection saved = post("/users/savenavigatoraction.action", "bob", "name=Open+Dashboard&onClick=go()");
        assertTrue(saved.getHeaderField("Location").endsWith("/users/navigatorpreferences.action"));
        assertEquals("go()", json("/plugins/navigator/actionsearch.action?query=open%20da&pageId=&spaceKey=", "bob")
                .at("/contentNameMatches/0/0/onClick").asText());

        String key = firstActionKey("bob");
        // Posting an existing actionKey updates that action in place: the new name appears and the
        // old one is gone.
        body(post("/users/savenavigatoraction.action", "bob", "actionKey=" + key + "&name=Renamed&onClick=go()"));
        String page = get("/users/navigatorpreferences.action", "bob");
        assertTrue(page.contains("<td>Renamed</td>"));
        assertFalse(page.contains("Open Dashboard"));
    }

    @Test
    public void deleteASavedAction() throws Exception
    {
        String key = firstActionKey("admin");
        // Deleting redirects to the preferences page, which then no longer links to the key.
        assertTrue(open("/users/deletenavigatoraction.action?actionKey=" + key, "admin").getHeaderField("Location").endsWith("/users/navigatorpreferences.action"));
        assertFalse(get("/users/navigatorpreferences.action", "admin").contains(key));
    }
}

package standin;

import com.atlassian.confluence.core.Beanable;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.confluence.user.history.UserHistory;
import com.atlassian.user.User;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.opensymphony.webwork.interceptor.ServletRequestAware;
import com.opensymphony.xwork.ActionContext;
import com.opensymphony.xwork.util.LocalizedTextUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.app.event.implement.EscapeHtmlReference;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.NotWritablePropertyException;
import org.springframework.beans.TypeMismatchException;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Confluence host: loads the plugin the way Confluence does (the host's services
 * from a data file as the parent Spring context, the plugin's META-INF/spring files as its child,
 * its xwork actions and i18n resource from atlassian-plugin.xml) and serves its actions on
 * 127.0.0.1. Sign-in is HTTP Basic against the users in the data; XSRF tokens are not checked.
 */
public class Host extends HttpServlet
{
    private final ApplicationContext plugin;
    private final Map<String, Element> actions = new HashMap<>();
    private final ObjectMapper json = new ObjectMapper();
    private final VelocityEngine velocity = new VelocityEngine();

    public Host(Resource data) throws Exception
    {
        GenericXmlApplicationContext host = new GenericXmlApplicationContext(data);
        plugin = new ClassPathXmlApplicationContext(new String[] {"classpath*:META-INF/spring/*.xml"}, host);
        Element descriptor = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ClassPathResource("atlassian-plugin.xml").getInputStream()).getDocumentElement();
        NodeList resources = descriptor.getElementsByTagName("resource");
        for (int i = 0; i < resources.getLength(); i++)
        {
            if ("i18n".equals(((Element) resources.item(i)).getAttribute("type")))
            {
                LocalizedTextUtil.addDefaultResourceBundle(((Element) resources.item(i)).getAttribute("location"));
            }
        }
        NodeList mapped = descriptor.getElementsByTagName("action");
        for (int i = 0; i < mapped.getLength(); i++)
        {
            Element action = (Element) mapped.item(i);
            actions.put(((Element) action.getParentNode()).getAttribute("namespace") + "/" + action.getAttribute("name") + ".action", action);
        }
        velocity.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, NullLogChute.class.getName());
        velocity.setProperty(RuntimeConstants.RESOURCE_LOADER, "class");
        velocity.setProperty("class.resource.loader.class", ClasspathResourceLoader.class.getName());
        velocity.setProperty(RuntimeConstants.EVENTHANDLER_REFERENCEINSERTION, EscapeHtmlReference.class.getName());
        velocity.init();
    }

    /**
     * Serves the plugin on 127.0.0.1 at the port (0 for a free one) with the host's data.
     */
    public static Server start(int port, Resource data) throws Exception
    {
        Server server = new Server(new InetSocketAddress("127.0.0.1", port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(new ServletHolder(new Host(data)), "/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    /**
     * -Dport (default 8090) and -Ddata, a host XML file (default the sample data in stubs/).
     */
    public static void main(String[] args) throws Exception
    {
        String data = System.getProperty("data");
        Server server = start(Integer.getInteger("port", 8090), data == null ? new ClassPathResource("host.xml") : new FileSystemResource(data));
        System.out.println("Serving on " + server.getURI());
        server.join();
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {
        final User user = signIn(request.getHeader("Authorization"));
        AuthenticatedUserThreadLocal.setUser(user);
        ActionContext.getContext().setLocale(request.getLocale());
        try
        {
            serve(new HttpServletRequestWrapper(request)
            {
                @Override
                public String getRemoteUser()
                {
                    return user == null ? null : user.getName();
                }
            }, response);
        }
        catch (Exception e)
        {
            throw new ServletException(e);
        }
        finally
        {
            AuthenticatedUserThreadLocal.setUser(null);
        }
    }

    /**
     * The user whose name and password the Basic credentials give, else null.
     */
    private User signIn(String authorization)
    {
        if (authorization == null || !authorization.startsWith("Basic "))
        {
            return null;
        }
        String[] credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        User user = plugin.getBean("userAccessor", UserAccessor.class).getUser(credentials[0]);
        return user != null && credentials.length == 2 && credentials[1].equals(user.getPassword()) ? user : null;
    }

    private void serve(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        String path = request.getPathInfo();
        // /login.action answers 401 with a Basic challenge in this stub, where Confluence shows
        // its sign-in form.
        if (path.equals("/login.action"))
        {
            response.setHeader("WWW-Authenticate", "Basic realm=\"Confluence stand-in\"");
            response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
        }
        else if (path.equals("/pages/viewpage.action"))
        {
            viewPage(request, response);
        }
        else if (actions.containsKey(path))
        {
            runAction(actions.get(path), request, response);
        }
        else
        {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    /**
     * Puts the page first in the session's history, as viewing a page does, and answers its title.
     */
    private void viewPage(HttpServletRequest request, HttpServletResponse response) throws IOException
    {
        AbstractPage page = plugin.getBean("pageManager", PageManager.class).getAbstractPage(Long.parseLong(request.getParameter("pageId")));
        if (!plugin.getBean("permissionManager", PermissionManager.class).hasPermission(AuthenticatedUserThreadLocal.getUser(), Permission.VIEW, page))
        {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        HttpSession session = request.getSession();
        if (session.getAttribute("confluence.user.history") == null)
        {
            session.setAttribute("confluence.user.history", new UserHistory());
        }
        ((UserHistory) session.getAttribute("confluence.user.history")).addContentEntity(page.getId());
        // Only the page title is written, as plain text, in this stub, where Confluence renders
        // the whole page.
        response.setContentType("text/plain;charset=UTF-8");
        response.getWriter().print(page.getTitle());
    }

    /**
     * Creates the action autowired by name from the plugin's context, sets the request parameters
     * on its properties, calls the mapped method and renders the result of that name.
     */
    private void runAction(Element mapping, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        Object action = plugin.getAutowireCapableBeanFactory().autowire(Class.forName(mapping.getAttribute("class")),
                AutowireCapableBeanFactory.AUTOWIRE_BY_NAME, false);
        if (action instanceof ServletRequestAware)
        {
            ((ServletRequestAware) action).setServletRequest(request);
        }
        BeanWrapperImpl properties = new BeanWrapperImpl(action);
        for (String name : request.getParameterMap().keySet())
        {
            try
            {
                properties.setPropertyValue(name, request.getParameter(name));
            }
            catch (NotWritablePropertyException | TypeMismatchException e)
            {
                // as xwork does, a parameter that names no property or does not convert sets nothing
            }
        }
        // The mapped method is called directly, with no interceptor stack around it, unlike xwork,
        // which runs the configured interceptors around the action.
        String outcome = (String) action.getClass().getMethod(mapping.getAttribute("method")).invoke(action);
        NodeList results = mapping.getElementsByTagName("result");
        for (int i = 0; i < results.getLength(); i++)
        {
            Element result = (Element) results.item(i);
            if (!result.getAttribute("name").equals(outcome))
            {
                continue;
            }
            String type = result.getAttribute("type");
            if (type.equals("json"))
            {
                response.setContentType("application/json;charset=UTF-8");
                json.writeValue(response.getWriter(), ((Beanable) action).getBean());
            }
            else if (type.equals("velocity"))
            {
                VelocityContext context = new VelocityContext();
                context.put("action", action);
                response.setContentType("text/html;charset=UTF-8");
                velocity.getTemplate(result.getTextContent().trim(), "UTF-8").merge(context, response.getWriter());
            }
            else
            {
                // Any result type other than json and velocity is taken as a redirect to the
                // result's text in this stub, whereas xwork runs the result class declared for
                // that type.
                response.sendRedirect(result.getTextContent().trim());
            }
            return;
        }
        throw new ServletException("No result " + outcome + " for " + request.getPathInfo());
    }
}

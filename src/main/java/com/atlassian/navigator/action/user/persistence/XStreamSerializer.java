package com.atlassian.navigator.action.user.persistence;

import com.atlassian.navigator.action.user.UserAction;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.HashMap;
import java.util.Map;

public class XStreamSerializer
{
    private final XStream xstream = new XStream();
    // For now doing this mapping by hand rather than via
    // elaborate XStream mapping.
    private final UserActionMapper actionMapper = new UserActionMapper();

    public XStreamSerializer() {
        // Classes are looked up in this class's own loader first.
        ClassLoader compositeClassLoader = new DelegatingClassLoader(Object.class.getClassLoader(), getClass().getClassLoader());
        xstream.setClassLoader(compositeClassLoader);
        // NONE clears any earlier permissions, so it must come first. Null, primitives, HashMap,
        // Map (which the "map" element that toXML writes for a HashMap reads as) and String are
        // then allowed back, which covers everything toXML writes. Stored XML naming any other
        // type fails in fromXML.
        xstream.addPermission(NoTypePermission.NONE);
        xstream.addPermission(NullPermission.NULL);
        xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        xstream.allowTypes(new Class[] { HashMap.class, Map.class, String.class });
    }

    @SuppressWarnings({"unchecked"})
    public Map<String, UserAction> fromXML(String userInfoXml)
    {
        Map<String,UserAction> result = new HashMap<String,UserAction>();
        // Expects a map of keys to maps. Any other shape throws ClassCastException, which
        // getActions catches.
        Map<String,Map<String,Object>> persistedMap = (Map<String,Map<String,Object>>) xstream.fromXML(userInfoXml);
        for (Map.Entry<String, Map<String, Object>> entry : persistedMap.entrySet())
        {
            result.put(entry.getKey(), actionMapper.fromMap(entry.getValue()));
        }
        return result;
    }

    /**
     * Values become plain HashMaps of strings, so only allowed types appear in the XML.
     */
    public String toXML(Map<String, UserAction> actions)
    {
        Map<String,Map<String,Object>> mapToPersist = new HashMap<String,Map<String,Object>>();
        for (Map.Entry<String, UserAction> entry : actions.entrySet())
        {
            mapToPersist.put(entry.getKey(), actionMapper.toMap(entry.getValue()));
        }
        return xstream.toXML(mapToPersist);
    }
}

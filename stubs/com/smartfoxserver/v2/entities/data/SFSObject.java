// Stand-in for the SmartFox client library (SmartFoxServer 2X Java client API), which no package
// registry serves. Written from the calls in game.client.core.commander.login.SFSLoginCommander and
// holding only the members that class uses.
package com.smartfoxserver.v2.entities.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@link ISFSObject} kept in memory: each key maps to a value of the type it was put with, in
 * insertion order.
 */
public class SFSObject implements ISFSObject {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public SFSObject() {
    }

    @Override
    public void putUtfString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, Integer.valueOf(value));
    }

    /** Lists each entry as key=(type) value, in the order the keys were first put. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (sb.length() > 1) {
                sb.append(", ");
            }
            Object v = e.getValue();
            String type = v instanceof Integer ? "int" : "utf_string";
            sb.append(e.getKey()).append("=(").append(type).append(") ").append(v);
        }
        return sb.append('}').toString();
    }
}

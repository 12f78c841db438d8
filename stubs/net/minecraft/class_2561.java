// Stand-in for Minecraft 1.21.1's Text (class_2561), with Text.Serialization's JSON round trip.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public interface class_2561 {
    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    static class_5250 method_43470(String string) {
        return new class_5250(string, false);
    }

    /** Text.Serialization: {"translate": key} or {"text": string}. */
    class class_2562 {
        private class_2562() {}

        public static String method_10867(class_2561 text, class_7225.class_7874 registries) {
            class_5250 mutable = (class_5250) text;
            JsonObject json = new JsonObject();
            // Only the key or the literal is written, and parsing below reads only those; the
            // game's serializer also carries style, siblings and translation arguments.
            json.addProperty(mutable.translatable ? "translate" : "text", mutable.value);
            return json.toString();
        }

        public static class_5250 method_10877(String json, class_7225.class_7874 registries) {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonNull()) return null;
            if (element.isJsonPrimitive()) return method_43470(element.getAsString());
            JsonObject object = element.getAsJsonObject();
            if (object.has("translate")) return method_43471(object.get("translate").getAsString());
            if (object.has("text")) return method_43470(object.get("text").getAsString());
            throw new JsonParseException("Don't know how to turn " + json + " into a Component");
        }
    }
}

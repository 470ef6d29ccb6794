// Stand-in: Gson under its shrunk name (b = fromJson, f = toJson); it hands on to a real Gson.
package id;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class i {
    private final Gson gson;

    public i(Gson gson) {
        this.gson = gson;
    }

    public <T> T b(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String f(Object value) {
        return gson.toJson(value);
    }
}

// Stand-in for the game engine's script bridge: it keeps every call in order and runs the handler
// the game registered under the call's name.
package com.common.game.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ScriptBridge {

    /** What the game runs for a call; gets the call's arguments, returns its answer (null for none). */
    public interface Handler {
        Object handle(Object... args);
    }

    /** Each entry is {name, args}, in call order. */
    public static final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

    private static final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private ScriptBridge() {
    }

    /** The game registers its handler for a name; null removes it. */
    public static void register(String name, Handler handler) {
        if (handler == null) {
            handlers.remove(name);
        } else {
            handlers.put(name, handler);
        }
    }

    /** Runs the game's handler for name and gives back its answer; null when none is registered. */
    public static Object call(String name, Object... args) {
        calls.add(new Object[]{name, args});
        Handler handler = handlers.get(name);
        return handler == null ? null : handler.handle(args);
    }
}

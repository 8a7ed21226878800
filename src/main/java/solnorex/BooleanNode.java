/*
 * Wraps one boolean key of a preferences node and reads the given default until a value is stored.
 */
package solnorex;

import java.util.prefs.Preferences;

/**
 * A boolean setting kept under a preferences node.
 */
public class BooleanNode {

    private final Preferences _node;
    private final String _key;
    private final boolean _default;

    public BooleanNode(Preferences node, String key, boolean defaultValue) {
        _node = node;
        _key = key;
        _default = defaultValue;
    }

    public boolean getValue() {
        // Preferences.getBoolean also returns the default when the stored text is neither true nor
        // false.
        return _node.getBoolean(_key, _default);
    }

    public void setValue(boolean value) {
        _node.putBoolean(_key, value);
    }
}

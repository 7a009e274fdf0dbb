/*
 * Keeps a single eagerly created wrapper over the libGDX Preferences store named "racing". The
 * constructor builds key names by joining fixed prefixes with suffixes. On first use, when CHECK
 * is stored as "1", it seeds initial values and then stores "2", so later launches never overwrite
 * saved data. save and get handle only String and Boolean, and every write is flushed right away.
 */
package com.renvarex.PoliceAsphaltRacing.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesManager {
    /**
     * Built when the class first loads, so Gdx.app must already exist at that point.
     */
    private static PreferencesManager instance = new PreferencesManager();

    public final String RACING = "racing";
    public final String CHECK = "Mx";
    public final String MONEY = "Pn";
    public final String[] UNLOCK = new String[4];
    public final String[] FREECOINS = new String[3];
    public final String TYPE = "yZ";

    private String[] suffixes = {"6P", "NO", "lM", "pE"};

    private Preferences mPreferences;

    private PreferencesManager() {
        mPreferences = Gdx.app.getPreferences(RACING);
        // An absent CHECK key means first run, which is marked as "1".
        if (get(CHECK, String.class) == null) {
            save(CHECK, "1", String.class);
        }

        // The key arrays are filled before create, which writes to every one of them.
        for (int i = 0; i < 4; i++) {
            UNLOCK[i] = "MH" + suffixes[i];
        }
        for (int i = 0; i < 3; i++) {
            FREECOINS[i] = "qR" + suffixes[i];
        }

        // On later runs CHECK is "2", so create is skipped.
        int check = Integer.parseInt(get(CHECK, String.class));
        if (check ==1) {
            create();
            save(CHECK, "2", String.class);
        }
    }

    private void create() {
        // Each seeded key starts with suffixes[0] as its stored string.
        save(MONEY, suffixes[0], String.class);

        for (int i = 0; i < 4; i++) {
            save(UNLOCK[i], suffixes[0], String.class);
        }

        for (int i = 0; i < 3; i++) {
            save(FREECOINS[i], suffixes[0], String.class);
        }

        save(TYPE, suffixes[0], String.class);
    }

    public static PreferencesManager getInstance() {
        return instance;
    }

     /**
      * A class other than String or Boolean is ignored without any write.
      */
     public void save(String key, Object value, Class<?> valueCls) {
        if (valueCls == String.class) {
            saveString(key, (String) value);
        } else if (valueCls == Boolean.class) {
            saveBoolean(key, (Boolean) value);
        }
    }

    /**
     * Returns null for unsupported classes and for absent String keys, but an absent Boolean key
     * yields true.
     */
    public <T> T get(String key, Class<T> valueCls) {
        T result = null;
        if (valueCls == String.class) {
            result = (T) getString(key);
        } else if (valueCls == Boolean.class) {
            result = (T) getBoolean(key);
        }
        return result;
    }

    public void remove(String key) {
        mPreferences.remove(key);
        mPreferences.flush();
    }

    private void saveString(String key, String value) {
        mPreferences.putString(key, value);
        mPreferences.flush();
    }

    private void saveBoolean(String key, boolean value) {
        mPreferences.putBoolean(key, value);
        mPreferences.flush();
    }

    private String getString(String key) {
        // The contains check lets callers tell an absent key (null) from a stored value.
        return mPreferences.contains(key) ? mPreferences.getString(key) : null;
    }

    private Boolean getBoolean(String key) {
        return mPreferences.contains(key) ? mPreferences.getBoolean(key) : true;
    }
}

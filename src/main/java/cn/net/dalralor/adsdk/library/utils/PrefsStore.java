/*
 * Wraps one private SharedPreferences file and one editor shared by every caller. putValue and
 * putList only stage changes on that editor, and nothing persists until commit; save does both for
 * a single key. Because the editor is shared, a commit from any caller also writes what other
 * callers staged.
 */
package cn.net.dalralor.adsdk.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class PrefsStore {
    public static final String PREFS_NAME = "cn.net.dalralor.adsaas";
    public static volatile PrefsStore instance;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    /**
     * Double-checked singleton on a volatile field: the first context creates the store, and later
     * contexts are ignored.
     */
    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }

        return instance;
    }

    public PrefsStore putValue(String key, Object value) {
        if (value == null) {
            editor.putString(key, null);

        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);

        } else if (value instanceof Integer || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());

        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);

        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);

        } else if (value instanceof String) {
            editor.putString(key, (String) value);

        } else if (value instanceof ArrayList) {
            putList(key, (ArrayList) value);

        } else {
            editor.putString(key, value.toString());
        }

        return this;
    }

    /**
     * A list is spread over several keys: [3, 7] under k stores k_size = 2, k_0 = 3 and k_1 = 7,
     * and each element passes back through putValue. Entries past a shorter new size are left in
     * place.
     */
    public void putList(String key, ArrayList list) {
        putValue(key + "_size", list.size());
        for(int i=0;i<list.size();i++){
            remove(key+"_"+i);
            putValue(key+"_"+i,list.get(i));
        }
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public ArrayList<Integer> getIntList(String key){
        ArrayList<Integer> list=new ArrayList<Integer>();
        // Only the stored size bounds the read, so leftover higher entries are never returned, and
        // a missing key reads as 0.
        int count= getInt(key + "_size", 0);
        for(int i=0;i<count;i++){
            list.add(getInt(key+"_"+i,0));
        }
        return list;
    }

    public PrefsStore remove(String key) {
        editor.remove(key);
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }

    public boolean save(String key, Object value) {
        return putValue(key, value).commit();
    }
}

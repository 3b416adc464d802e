package com.callenia.mguitar.utils;

import java.util.Hashtable;

/**
 *
 *  @Description: A Hash Table used to store values that could be restored 
 *  during screen rotations, activity creation etc. A stored value is removed when read.
 */
public class AppStore {

	public final static String TAG = "com.callenia.mguitar.utils.AppStore";

    /** 
    * Keys used to store values
    */
    public final static String KEY1 = "KEY1";
    public final static String KEY2 = "KEY2";
    public final static String KEY3 = "KEY3";
    public final static String KEY4 = "KEY4";
    public final static String KEY5 = "KEY5";
    public final static String KEY6 = "KEY6";
    public final static String KEY7 = "KEY7";
    public final static String KEY8 = "KEY8";
    public final static String KEY9 = "KEY9";
    public final static String KEY10 = "KEY10";

    /**
    * Hash table to store values in.
    */
    private static Hashtable<String, Object> store;
    /**
     * Created lazily by the first put or get. store is static but assigned only in the
     * constructor, so it is usable only after getInstance().
     */
    private static AppStore instance = null;

    /**
    * Private constructor, used to instantiate the hash table (initialize) once.
    */
    private AppStore(){
            store = new Hashtable<String, Object>();
    }

    /**
    * Used to return the single instance of this class and create if not existing.
    * @return Object of this class.
    */
    private static AppStore getInstance(){
            if(instance == null) {
        // if instance is null, initialize
           synchronized (AppStore.class) {
                // Checked again inside the lock so that two racing threads cannot both construct
                // an instance and replace store.
                if(instance == null){
                    instance = new AppStore();
                }
            }
        }

        return instance;
    }

    /**
    * Adds values to this class.
    * @param key Any string value used as a key to store values.
    * @param object Any object that has to be stored against the key.
    */
    public static void put(String key, Object object){
        // key must be non-null, since a null key throws NullPointerException here. Empty keys and
        // null values are logged and dropped, because Hashtable rejects null values.
        if(key.equals("")){
            Logger.debug(TAG,"key can't be empty");
            return;
        }
                
        if(object == null){
           Logger.debug(TAG,"object can't be empty");
           return;
        }
                
        // before storing, check if instance exists, else create and put
        getInstance();
        store.put(key, object);
    }
    
    /**
    * Method to return the stored objects.
    * @param key The key used for storing.
    * @return Returns the stored object.
    */
    public static Object get(String key){
            getInstance();
            // Reading removes the entry, so a second get for the same key returns null.
            Object obj = store.get(key);
            store.remove(key);
            return obj;
    }
}

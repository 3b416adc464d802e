/*
 * Mutable record of fourteen fields: a nullable Long id, three ints (kind, count, level) and ten
 * strings (title, artist, url, path, hash, name, label, extra, note and summary). An instance is
 * built either empty, with the id and every string null and every int zero, or all at once through
 * the full constructor. Each field can then be read or replaced on its own, and nothing is
 * validated or derived.
 */
package com.callenia.mguitar.ads.entity;

public class CachedGtp {

    /**
     * Boxed, so it can be null, which is its value after the no-argument constructor.
     */
    private Long id;
    private int kind;
    private String title;
    private String artist;
    private String url;
    private String path;
    /**
     * A plain int with no bounds; setCount accepts any value, negative ones included.
     */
    private int count;
    private String hash;
    private String name;
    private String label;
    private String extra;
    private int level;
    private String note;
    private String summary;

    // default constructor
    public CachedGtp() {}

    /**
     * Assigns each argument straight to the field of the same name, in declaration order. String
     * parameters sit side by side in runs, so passing, say, title and artist in swapped order
     * still compiles and shows up only in the stored values.
     */
    public CachedGtp(Long id, int kind, String title, String artist, String url, String path,
            int count, String hash, String name, String label, String extra, int level, String note,
            String summary) {
        super();
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.artist = artist;
        this.url = url;
        this.path = path;
        this.count = count;
        this.hash = hash;
        this.name = name;
        this.label = label;
        this.extra = extra;
        this.level = level;
        this.note = note;
        this.summary = summary;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public Long getId() {
        return id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getKind() {
        return kind;
    }

    public String getHash() {
        return hash;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getExtra() {
        return extra;
    }

    public int getLevel() {
        return level;
    }

    public String getNote() {
        return note;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getArtist() {
        return artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSummary() {
        return summary;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

}

/*
 * Mutable holder of four values: a nullable Long id, an int status, a path string and an int
 * version. The no-argument constructor leaves id and path null and both ints zero, while the
 * four-argument one assigns each field directly. Every field has its own getter and setter.
 */
package com.callenia.mguitar.ads.entity;

public class CacheGtp {

    private Long id;
    private int status;
    private String path;
    private int version;

    // default constructor
    public CacheGtp() {}

    public CacheGtp(Long id, int status, String path, int version) {
        this.id = id;
        this.status = status;
        this.path = path;
        this.version = version;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public Long getId() {
        return id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

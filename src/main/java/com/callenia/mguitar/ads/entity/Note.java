/*
 * Mutable note holding a nullable Long id, text content and a java.util.Date, built either empty
 * or from all three values.
 */
package com.callenia.mguitar.ads.entity;

import java.util.Date;

public class Note {
    private Long id;
    private String content;
    /**
     * getDate returns this same Date object, so a caller that mutates it also changes the note's
     * date.
     */
    private Date date;

    // default constructor
    public Note() {}

    public Note(Long id, String content, Date date) {
        super();
        this.id = id;
        this.content = content;
        this.date = date;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}

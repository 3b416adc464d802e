/*
 * Converts an OkHttp Cookie to a lowercase hex string of Java-serialized bytes and back. encode()
 * stores the cookie in this instance and serializes the instance; the private writeObject then
 * writes the cookie's fields in a fixed order. decode() parses the hex back into bytes and
 * deserializes, which runs readObject to rebuild the Cookie through Cookie.Builder. The read order
 * must match the write order exactly, or decoding fails or mixes up the fields.
 */
package com.callenia.mguitar.mysim.network.okhttp.cookie.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Turns a Cookie into a hex string of its serialized fields and back, for PersistentCookieStore.
 */
public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * transient stops default serialization from touching the Cookie. Its fields are written and
     * read only by writeObject and readObject.
     */
    private transient Cookie cookie;

    /**
     * Returns null when the cookie cannot be written.
     */
    public String encode(Cookie cookie) {
        // writeObject reads this field, so it must be set before serializing. An instance used to
        // encode keeps a reference to the last cookie it encoded.
        this.cookie = cookie;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
        } catch (IOException e) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            // Each byte becomes two hex digits. Masking with 0xff turns a byte of -1 into 255,
            // which is written as "ff" instead of a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Returns null for text that is not an encoded cookie.
     */
    public Cookie decode(String encoded) {
        try {
            // Two characters make one byte. An odd trailing character is dropped, and a non-hex
            // pair throws NumberFormatException, which the catch below turns into null.
            byte[] bytes = new byte[encoded.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(encoded.substring(i * 2, i * 2 + 2), 16);
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            // The cast fails for a stream that holds another type. That ClassCastException is also
            // caught, so decode returns null.
            return ((SerializableCookie) in.readObject()).cookie;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The order here is the stored format: name, value, expiry, domain, path, then the secure,
     * httpOnly and hostOnly flags.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        // -1 marks a session cookie
        out.writeLong(cookie.persistent() ? cookie.expiresAt() : -1L);
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Cookie.Builder builder = new Cookie.Builder();
        builder.name((String) in.readObject());
        builder.value((String) in.readObject());
        long expiresAt = in.readLong();
        // A session cookie is rebuilt without expiresAt, so the builder makes it non-persistent
        // again.
        if (expiresAt != -1L) {
            builder.expiresAt(expiresAt);
        }
        // The domain is held in a local because the builder method to call depends on the hostOnly
        // flag, which is stored after it.
        String domain = (String) in.readObject();
        builder.path((String) in.readObject());
        if (in.readBoolean()) {
            builder.secure();
        }
        if (in.readBoolean()) {
            builder.httpOnly();
        }
        if (in.readBoolean()) {
            // hostOnlyDomain restores a cookie that matches only that exact host, while domain()
            // also lets it match subdomains.
            builder.hostOnlyDomain(domain);
        } else {
            builder.domain(domain);
        }
        cookie = builder.build();
    }
}

// Stand-in for the project's servers: the small data set the stand-in server (StandInServer)
// serves in place of the app's content servers. Names, singers and texts are made up.
package standin;

import com.callenia.mguitar.mysim.entities.ImagesCodec;
import com.callenia.mguitar.utils.StringAesCodec;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Four tags (the last one has no songs yet) and ten songs. Every URL in the data starts with the
 * server's base URL. Tab files are /tabs/ID.gp5 (and /tabs/ID.gtp for the remote player), images
 * /images/NAME.png; image notes are names only (the app puts its own image host in front).
 */
final class Catalogue {

    static final class Tag {
        final String name, abbreviation;

        Tag(String name, String abbreviation) {
            this.name = name;
            this.abbreviation = abbreviation;
        }
    }

    static final class Song {
        final int id, type, vengine, noteImages;
        final String name, singer, tag, mode, signature;
        final boolean video;
        /** Changed by recommend_favorite; guarded by the Catalogue. */
        int favorite;

        Song(int id, String name, String singer, int type, String tag, int favorite, int vengine,
             String mode, String signature, int noteImages, boolean video) {
            this.id = id;
            this.name = name;
            this.singer = singer;
            this.type = type;
            this.tag = tag;
            this.favorite = favorite;
            this.vengine = vengine;
            this.mode = mode;
            this.signature = signature;
            this.noteImages = noteImages;
            this.video = video;
        }
    }

    final String base;
    final List<Tag> tags = Arrays.asList(
            new Tag("流行", "pop"),
            new Tag("民谣", "folk"),
            new Tag("经典", "classic"),
            new Tag("新歌", "new"));

    /** song_type 0 finger style, 1 play-and-sing; song 7 plays in the remote player (vengine 1). */
    final List<Song> songs = Arrays.asList(
            new Song(1, "Morning Light", "Lin Qing", 0, "pop", 15, 0, "C调", "4/4", 2, true),
            new Song(2, "River Road", "Zhou Mu", 1, "folk", 8, 0, "G调", "4/4", 0, false),
            new Song(3, "Paper Boats", "Lin Qing", 1, "pop", 22, 0, "D调", "3/4", 1, false),
            new Song(4, "Old Harbour", "Chen Yu", 0, "classic", 5, 0, "A调", "4/4", 0, false),
            new Song(5, "Winter Station", "Zhou Mu", 1, "folk", 30, 0, "E调", "6/8", 0, false),
            new Song(6, "Slow Lanterns", "He Lan", 0, "classic", 3, 0, "C调", "3/4", 3, false),
            new Song(7, "Blue Courtyard", "Chen Yu", 1, "pop", 11, 1, "F调", "4/4", 0, false),
            new Song(8, "Field Song", "He Lan", 0, "folk", 0, 0, "G调", "2/4", 0, false),
            new Song(9, "Night Market", "Lin Qing", 1, "classic", 18, 0, "D调", "4/4", 0, false),
            new Song(10, "Quiet Hill", "Xu Fei", 0, "pop", 7, 0, "Am调", "4/4", 1, false));

    private final StringAesCodec codec =
            new StringAesCodec(StringAesCodec.AES_CODE_BIT.AES_128BIT, StringAesCodec.DEFAULT_KEY);

    Catalogue(String base) {
        this.base = base;
    }

    Tag tag(String nameOrAbbreviation) {
        for (Tag t : tags) {
            if (t.name.equalsIgnoreCase(nameOrAbbreviation) || t.abbreviation.equalsIgnoreCase(nameOrAbbreviation)) {
                return t;
            }
        }
        return null;
    }

    Song song(int id) {
        for (Song s : songs) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    String gp5Url(Song s) {
        return base + "/tabs/" + s.id + ".gp5";
    }

    String gtpFileUrl(Song s) {
        return base + "/tabs/" + s.id + ".gtp";
    }

    String thumbnailUrl(Song s) {
        return base + "/images/thumb_" + s.id + ".png";
    }

    String bannerUrl(Song s) {
        return base + "/images/banner_" + s.id + ".png";
    }

    String tagImageUrl(Tag t) {
        return base + "/images/tag_" + t.abbreviation + ".png";
    }

    String videoUrl(Song s) {
        return s.video ? base + "/guitar-video/" + s.id + ".html" : "";
    }

    List<String> noteImageNames(Song s) {
        List<String> names = new ArrayList<>();
        for (int n = 1; n <= s.noteImages; n++) {
            names.add("note_" + s.id + "_" + n + ".png");
        }
        return names;
    }

    /** The images field: names joined by ';', through ImagesCodec; "" for a song without notes. */
    String encodedImages(Song s) {
        List<String> names = noteImageNames(s);
        return names.isEmpty() ? "" : ImagesCodec.encode(String.join(";", names));
    }

    /** A URL as the app stores it: AES through StringAesCodec, in hex. */
    String encrypt(String url) {
        return StringAesCodec.toHex(codec.encrypt(url.getBytes(StandardCharsets.UTF_8)));
    }

    /** The song whose .gp5 or .gtp URL this is, or null. */
    Song songByUrl(String url) {
        for (Song s : songs) {
            if (gp5Url(s).equals(url) || gtpFileUrl(s).equals(url)) {
                return s;
            }
        }
        return null;
    }

    /** Whether NAME is one of the image names the data refers to. */
    boolean isImage(String name) {
        if (name.equals("qrcode.png") || name.equals("ad_icon.png") || name.equals("ad_banner.png")
                || name.equals("ad_feed.png") || name.equals("ad_splash.png")) {
            return true;
        }
        for (Tag t : tags) {
            if (name.equals("tag_" + t.abbreviation + ".png")) {
                return true;
            }
        }
        for (Song s : songs) {
            if (name.equals("thumb_" + s.id + ".png") || name.equals("banner_" + s.id + ".png")
                    || noteImageNames(s).contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A tab file for a song: the Guitar Pro 5 version header (a length byte and 30 bytes of
     * text), then title and artist as Guitar Pro strings (int size, byte length, bytes). The
     * player here is a stand-in and reads none of it.
     */
    byte[] gp5File(Song s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] version = "FICHIER GUITAR PRO v5.00".getBytes(StandardCharsets.US_ASCII);
        out.write(version.length);
        out.write(version, 0, version.length);
        out.write(new byte[30 - version.length], 0, 30 - version.length);
        writeString(out, s.name);
        writeString(out, s.singer);
        return out.toByteArray();
    }

    private static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int size = bytes.length + 1;
        out.write(size);
        out.write(size >> 8);
        out.write(size >> 16);
        out.write(size >> 24);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    /** The one placeholder image: a 16 x 16 PNG of one colour (steel blue). */
    static final byte[] PNG = solidPng(16, 16, 0x46, 0x82, 0xB4);

    static byte[] solidPng(int width, int height, int r, int g, int b) {
        byte[] raw = new byte[height * (1 + width * 3)];
        int i = 0;
        for (int y = 0; y < height; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, width);
        writeInt(ihdr, height);
        ihdr.write(8); // bit depth
        ihdr.write(2); // colour type: RGB
        ihdr.write(0);
        ihdr.write(0);
        ihdr.write(0);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    synchronized int favorite(Song s) {
        return s.favorite;
    }

    /** One more favourite, or one fewer (never below 0); gives the new count. */
    synchronized int changeFavorite(Song s, boolean increase) {
        if (increase) {
            s.favorite++;
        } else if (s.favorite > 0) {
            s.favorite--;
        }
        return s.favorite;
    }

    /** Songs in id order (the list as built is already in id order). */
    List<Song> byId() {
        return new ArrayList<>(songs);
    }

    /** Songs by favourite count, most first; equal counts in id order. */
    synchronized List<Song> byFavorite() {
        List<Song> list = new ArrayList<>(songs);
        Collections.sort(list, (a, b) -> a.favorite != b.favorite ? b.favorite - a.favorite : a.id - b.id);
        return list;
    }
}

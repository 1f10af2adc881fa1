// Stand-in for the app's backend, which can't be had: its database, kept in memory. Records are maps,
// grouped by kind ("users", "sms_codes", ...), with auto-increment ids. It starts from the seed file
// (a JSON object: kind -> array of records) that holds the records no screen of the app writes.
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private static final Map<String, List<Map<String, Object>>> kinds = new HashMap<>();
    private static final Map<String, Long> lastIds = new HashMap<>();

    private Store() {
    }

    /** Loads the seed; a key whose value is not an array (such as "_comment") is skipped. */
    @SuppressWarnings("unchecked")
    static synchronized void load(String path) {
        File f = new File(path);
        if (!f.isFile()) {
            StubServer.log("[stub] no seed file at " + f.getAbsolutePath() + ", starting empty");
            return;
        }
        try (Reader in = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            Map<String, Object> seed = (Map<String, Object>) plain(new Gson().fromJson(in, Object.class));
            int n = 0;
            for (Map.Entry<String, Object> e : seed.entrySet()) {
                if (e.getValue() instanceof List) {
                    for (Object rec : (List<Object>) e.getValue()) {
                        all(e.getKey()).add((Map<String, Object>) rec);
                        n++;
                    }
                }
            }
            StubServer.log("[stub] seed " + f.getPath() + ": " + n + " records");
        } catch (Exception ex) {
            throw new RuntimeException("bad seed file " + path, ex);
        }
    }

    /** The live list of a kind's records (created empty on first use). */
    public static synchronized List<Map<String, Object>> all(String kind) {
        List<Map<String, Object>> list = kinds.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            kinds.put(kind, list);
        }
        return list;
    }

    /** Adds a record; when idField is given, sets it to the kind's next id (an int). */
    public static synchronized Map<String, Object> insert(String kind, String idField, Map<String, Object> rec) {
        if (idField != null) {
            long max = lastIds.containsKey(kind) ? lastIds.get(kind) : 0;
            for (Map<String, Object> r : all(kind)) {
                max = Math.max(max, asLong(r.get(idField)));
            }
            lastIds.put(kind, max + 1);
            rec.put(idField, (int) (max + 1));
        }
        all(kind).add(rec);
        return rec;
    }

    /** The first record whose field equals value (compared as text), or null. */
    public static synchronized Map<String, Object> find(String kind, String field, Object value) {
        List<Map<String, Object>> found = where(kind, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The records whose field equals value (compared as text). */
    public static synchronized List<Map<String, Object>> where(String kind, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : all(kind)) {
            if (r.get(field) != null && String.valueOf(r.get(field)).equals(String.valueOf(value))) {
                out.add(r);
            }
        }
        return out;
    }

    public static synchronized boolean remove(String kind, Map<String, Object> rec) {
        return all(kind).remove(rec);
    }

    /** A new record from name/value pairs. */
    public static Map<String, Object> record(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** A record's field as text ("" when absent). */
    public static String str(Map<String, Object> rec, String field) {
        Object v = rec.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    /** A record's field as an int (0 when absent or not a number). */
    public static int num(Map<String, Object> rec, String field) {
        return (int) asLong(rec.get(field));
    }

    /** A record's field as a list of texts: an array as is, a comma-separated text split (empty parts dropped). */
    @SuppressWarnings("unchecked")
    public static List<String> strings(Map<String, Object> rec, String field) {
        List<String> out = new ArrayList<>();
        Object v = rec.get(field);
        if (v instanceof List) {
            for (Object x : (List<Object>) v) {
                out.add(String.valueOf(x));
            }
        } else if (v != null) {
            for (String x : String.valueOf(v).split(",")) {
                if (!x.trim().isEmpty()) {
                    out.add(x.trim());
                }
            }
        }
        return out;
    }

    /** An amount as a number: whole amounts as an int, others as a double (0 when absent). */
    public static Number money(Map<String, Object> rec, String field) {
        double d;
        try {
            d = Double.parseDouble(str(rec, field).trim());
        } catch (NumberFormatException e) {
            d = 0;
        }
        return d == Math.rint(d) ? (Number) (int) d : (Number) d;
    }

    /** Page p (counted from 1) of a list, size items a page; empty past the end. */
    public static <T> List<T> page(List<T> list, int p, int size) {
        int from = Math.max(0, (p - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static long asLong(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Gson's parse made plain: LinkedHashMap, ArrayList, and whole numbers as Integer or Long. */
    @SuppressWarnings("unchecked")
    private static Object plain(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                m.put(e.getKey(), plain(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) {
                l.add(plain(x));
            }
            return l;
        }
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return Math.abs(d) <= Integer.MAX_VALUE ? (Object) (int) d : (Object) (long) d;
            }
        }
        return o;
    }
}

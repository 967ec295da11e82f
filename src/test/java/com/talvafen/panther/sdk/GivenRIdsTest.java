/*
 * Parses the checked-in R.java sources of two packages line by line and compares each int field,
 * by reflection, with the same field of the R class on the classpath. Styleable arrays are
 * collected and checked only after both files are read, because their items may name attr fields
 * from either file. A field may be missing from the built R only when its type is in PENDING. The
 * run must compare more than 1900 fields.
 */
package com.talvafen.panther.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The built R classes keep every number of the two given R files (type ids included). */
public class GivenRIdsTest {
    /**
     * Each pair is an R package and its source path, relative to the working directory of the test
     * run.
     */
    private static final String[][] GIVEN = {
        {"com.talvafen.panther.sdk", "src/main/java/com/talvafen/panther/sdk/R.java"},
        {"com.talvafen.commons", "src/main/java/com/talvafen/commons/R.java"},
    };
    /** Written with each screen's issue; until then these types may lack given names. */
    private static final List<String> PENDING = List.of("layout", "navigation");
    private static final Pattern CLASS = Pattern.compile("^\\s*public static final class (\\w+)");
    private static final Pattern FIELD = Pattern.compile("^\\s*public static int (\\w+) = (-?\\d+);");
    private static final Pattern ARRAY = Pattern.compile("^\\s*public static int\\[\\] (\\w+) = \\{(.*)\\};");

    @Test
    public void builtRKeepsEveryGivenNumber() throws Exception {
        Map<String, Integer> attrs = new HashMap<>();
        List<String[]> arrays = new ArrayList<>();
        int kept = 0, pending = 0;
        for (String[] given : GIVEN) {
            String cls = null;
            // cls holds the inner class of the latest class line, so each field is checked against
            // the type that encloses it.
            for (String line : Files.readAllLines(new File(given[1]).toPath())) {
                Matcher m = CLASS.matcher(line);
                if (m.find()) { cls = m.group(1); continue; }
                Matcher a = ARRAY.matcher(line);
                if (a.find()) { arrays.add(new String[] {given[0], a.group(1), a.group(2)}); continue; }
                Matcher f = FIELD.matcher(line);
                if (!f.find()) continue;
                int want = Integer.parseInt(f.group(2));
                // attr numbers are kept by field name for the styleable items; a name that is in
                // both files keeps the later file's number.
                if (cls.equals("attr")) attrs.put(f.group(1), want);
                int got;
                try {
                    // R$ names the nested class, for example com.talvafen.commons.R$id for type
                    // id.
                    got = Class.forName(given[0] + ".R$" + cls).getField(f.group(1)).getInt(null);
                } catch (ClassNotFoundException | NoSuchFieldException e) {
                    // A missing class or field fails the test unless its type is layout or
                    // navigation.
                    assertTrue(cls + "." + f.group(1) + " is missing from the built R", PENDING.contains(cls));
                    pending++;
                    continue;
                }
                assertEquals(given[0] + ".R." + cls + "." + f.group(1), want, got);
                kept++;
            }
        }
        for (String[] a : arrays) {
            String[] items = a[2].split(",");
            int[] want = new int[items.length];
            for (int i = 0; i < items.length; i++) {
                String s = items[i].trim();
                // An item such as R.attr.foo is looked up as foo, after the seven characters of
                // "R.attr." are dropped; any other item is read as a decimal literal.
                want[i] = s.startsWith("R.attr.") ? attrs.get(s.substring(7)) : Integer.parseInt(s);
            }
            assertArrayEquals(a[0] + ".R.styleable." + a[1], want,
                    (int[]) Class.forName(a[0] + ".R$styleable").getField(a[1]).get(null));
        }
        System.out.println("given R numbers kept: " + kept + ", styleables: " + arrays.size()
                + ", layouts/navigation graphs not written yet: " + pending);
        // A floor on the number of compared fields, so a path or pattern that stops matching
        // cannot pass with almost nothing checked.
        assertTrue(kept > 1900);
    }
}

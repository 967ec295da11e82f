/*
 * Scope codes for a JSON reader's nesting stack, plus a helper that renders such a stack as a path
 * string.
 */
package app.bridge;

public final class JsonPathTokens {
    public static final int INDEX_OPEN = 1;
    public static final int INDEX_CLOSE = 2;
    public static final int KEY_DOT = 3;
    public static final int KEY_SPECIAL = 4;
    public static final int KEY_QUOTED = 5;
    public static final int TOP_LEVEL = 6;
    public static final int TOP_LEVEL_FILLED = 7;
    public static final int FINISHED = 8;
    public static final int RAW_STREAM = 9;

    /**
     * Codes 1 and 2 add "[index]"; codes 3 to 5 add a dot and the name when it is known; other
     * codes add nothing. For example, stack {1, 3} with pathIndices[0] = 2 and pathNames[1] = "id"
     * gives "$[2].id".
     */
    public static String toPathString(int stackSize, int[] stack, String[] pathNames, int[] pathIndices) {
        StringBuilder result = new StringBuilder().append('$');
        for (int i = 0; i < stackSize; i++) {
            switch (stack[i]) {
                case 1:
                case 2:
                    result.append('[').append(pathIndices[i]).append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    result.append('.');
                    String str = pathNames[i];
                    if (str != null) {
                        result.append(str);
                        break;
                    } else {
                        break;
                    }
            }
        }
        return result.toString();
    }
}

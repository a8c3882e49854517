/*
 * Renders nano protocol buffer messages as indented text by reflection. appendObject walks a
 * message's public instance fields and its has/get accessor pairs, recursing into nested messages.
 * Each nested message is wrapped in "name <" and ">" lines with two more spaces of indent, while
 * leaf values are written as "name: value" lines. Field names are converted from camel case to
 * snake case, strings are shortened and escaped, and byte arrays get octal escapes. The indent
 * buffer is shared through the recursion and restored to its earlier length after each nested
 * message.
 */
package app.analytics;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.protobuf.nano.MessageNano;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A {@link Printer} whose static helpers render {@link MessageNano} objects as a
 * multi-line human-readable string.
 */
@VisibleForTesting
public class ProtoPrinter implements Printer {
    /**
     * Shared instance. The static helpers themselves need no instance.
     */
    public static final ProtoPrinter INSTANCE = new ProtoPrinter();

    @Override
    public String print(String tag, String message) {
        return null;
    }

    /**
     * Appends holdingObject to buf under fieldName, and a null object writes nothing. A message
     * given with a null fieldName, as at the top level, prints its fields with no surrounding
     * block or extra indent. Reflection exceptions from field reads and accessor calls propagate
     * to the caller.
     */
    public static void appendObject(
            String fieldName, Object holdingObject, StringBuffer indent, StringBuffer buf)
            throws IllegalAccessException, InvocationTargetException {
        if (!(holdingObject == null)) {
            if (holdingObject instanceof MessageNano) {
                int indentLength = indent.length();
                if (fieldName != null) {
                    buf.append(indent).append(toSnakeCase(fieldName)).append(" <\n");
                    indent.append("  ");
                }
                Class<?> protoClass = holdingObject.getClass();

                Field[] fields = protoClass.getFields();
                for (Field field : fields) {
                    int modifiers = field.getModifiers();
                    String fieldNameValue = field.getName();
                    // Only public (modifier bit 1), non-static (bit 8) fields are printed.
                    // cachedSize and names that start or end with an underscore are skipped.
                    if (!"cachedSize".equals(fieldNameValue)
                            && (modifiers & 1) == 1
                            && (modifiers & 8) != 8
                            && !fieldNameValue.startsWith("_")
                            && !fieldNameValue.endsWith("_")) {
                        Class<?> fieldType = field.getType();
                        Object fieldValue = field.get(holdingObject);
                        // Arrays other than byte arrays print one entry per element under the same
                        // field name, so a repeated field with three items yields three lines or
                        // blocks, and a null array prints nothing. A byte array falls through and
                        // is printed as one escaped string.
                        if (fieldType.isArray() && fieldType.getComponentType() != byte.class) {
                            int len = fieldValue == null ? 0 : Array.getLength(fieldValue);
                            for (int i = 0; i < len; ++i) {
                                appendObject(fieldNameValue, Array.get(fieldValue, i), indent, buf);
                            }
                        } else {
                            appendObject(fieldNameValue, fieldValue, indent, buf);
                        }
                    }
                }
                Method[] methods = protoClass.getMethods();
                for (Method method : methods) {
                    String methodName = method.getName();
                    // Each setX method is paired with hasX and getX. The value is printed only
                    // when hasX returns true, and setters lacking either accessor are skipped.
                    if (methodName.startsWith("set")) {
                        String subfieldName = methodName.substring(3);

                        Method hasMethod;
                        try {
                            String methodName1 = String.valueOf(subfieldName);
                            hasMethod =
                                    protoClass.getMethod(methodName1.length() != 0 ? "has".concat(methodName1) : new String("has"));
                        } catch (NoSuchMethodException e) {
                            continue;
                        }
                        if (((Boolean) hasMethod.invoke(holdingObject)).booleanValue()) {
                            Method getMethod;
                            try {
                                String subfieldString = String.valueOf(subfieldName);
                                getMethod =
                                        protoClass.getMethod(subfieldString.length() != 0 ? "get".concat(subfieldString) : new String("get"));
                            } catch (NoSuchMethodException e) {
                                continue;
                            }
                            Object value = getMethod.invoke(holdingObject);
                            appendObject(subfieldName, value, indent, buf);
                        }
                    }
                }
                if (fieldName != null) {
                    // Restores the indent to its length before this block, so sibling fields print
                    // at the parent's depth.
                    indent.setLength(indentLength);
                    buf.append(indent).append(">\n");
                }
            } else {
                fieldName = toSnakeCase(fieldName);
                buf.append(indent)
                        .append(fieldName)
                        .append(": ");
                String valStr;
                if (holdingObject instanceof String) {
                    valStr = (String) holdingObject;
                    // Strings longer than 200 characters are cut to 200 and suffixed with "[...]",
                    // except those starting with "http", which are kept whole.
                    if (!valStr.startsWith("http") && valStr.length() > 200) {
                        String valStr1 = valStr.substring(0, 200);
                        valStr = String.valueOf(valStr1).concat("[...]");
                    }

                    int len = valStr.length();
                    StringBuilder sb = new StringBuilder(len);

                    for (int i = 0; i < len; ++i) {
                        char c = valStr.charAt(i);
                        if (c >= 32 && c <= 126 && c != 34 && c != 39) {
                            sb.append(c);
                        } else {
                            sb.append(String.format("\\u%04x", new Object[]{Integer.valueOf(c)}));
                        }
                    }

                    valStr = sb.toString();
                    buf.append("\"").append(valStr).append("\"");
                } else if (holdingObject instanceof byte[]) {
                    byte[] arr = (byte[]) holdingObject;
                    buf.append('\"');

                    for (int i = 0; i < arr.length; ++i) {
                        // Masks each byte to 0..255. Backslash and double quote get a preceding
                        // backslash, and other bytes below 32 or from 127 up become three-digit
                        // octal escapes such as \012 for a newline. All remaining bytes are
                        // written as characters.
                        int c = arr[i] & 255;
                        if (c != 92 && c != 34) {
                            if (c < 32 || c >= 127) {
                                buf.append(String.format("\\%03o", new Object[]{Integer.valueOf(c)}));
                                continue;
                            }
                        } else {
                            buf.append('\\');
                        }

                        buf.append((char) c);
                    }

                    buf.append('\"');
                } else {
                    // Any other value, such as a number or boolean, is written in its toString
                    // form.
                    buf.append(holdingObject);
                }
                buf.append("\n");
            }

        }
    }

    /**
     * Lowercases the first character and puts an underscore before each later upper-case letter,
     * so "appInstanceId" becomes "app_instance_id". An empty string gives an empty string.
     */
    public static String toSnakeCase(String camelCase) {
        StringBuffer buf = new StringBuffer();

        for (int i = 0; i < camelCase.length(); ++i) {
            char c = camelCase.charAt(i);
            if (i == 0) {
                c = Character.toLowerCase(c);
            } else if (Character.isUpperCase(c)) {
                buf.append('_');
                c = Character.toLowerCase(c);
            }

            buf.append(c);
        }

        return buf.toString();
    }
}

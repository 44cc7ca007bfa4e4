/*
 * Turns a Javadoc comment into a description plus a tag map, and turns a Java type name into a
 * schema type word.
 */
package cn.branemex.restful.api.json;

import com.alibaba.fastjson.JSONObject;

class JavadocUtils {
    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static JSONObject javaDoc(String javadoc) {
        // Splitting at each line that starts with optional whitespace then @ leaves the text
        // before the first tag in parts[0]; "@ignore" gives description "" and ignore mapped to
        // "".
        String[] parts = javadoc.split("(?m)^\\s*@");
        JSONObject doc = new JSONObject();
        doc.put("description", parts[0]);
        for (int i = 1; i < parts.length; i++) {
            String[] tag = parts[i].trim().split("\\s+", 2);
            doc.put(tag[0], tag.length > 1 ? tag[1] : "");
        }
        return doc;
    }

    static String convertType(String type) {
        switch (type.replace("java.lang.", "")) {
            case "int": case "Integer": case "long": case "Long": case "byte": case "Byte":
                return "integer";
            case "short": case "Short": case "float": case "Float": case "double": case "Double":
                return "number";
            case "boolean": case "Boolean":
                return "boolean";
            case "char": case "Character": case "String":
                return "string";
        }
        // Names no case matches fall through here: "int[]" or "java.util.List<String>" give
        // "array", and anything else gives "object".
        return type.matches(".*\\[]|java\\.util\\.(List|Set)(<.*)?") ? "array" : "object";
    }
}

/*
 * Builds a JSON fragment for a single field from its doc comment, keyed by the field's simple
 * name. The comment text is parsed into tags by JavadocUtils, and the resulting entry holds a
 * trimmed description, a converted type and, for numeric types, a format.
 */
package cn.branemex.restful.api.json;

import com.alibaba.fastjson.JSONObject;

import javax.annotation.processing.ProcessingEnvironment;
import javax.lang.model.element.Element;

class FieldJavadocAsJson implements JavadocAsJson {
    private final ProcessingEnvironment processingEnv;

    FieldJavadocAsJson(ProcessingEnvironment processingEnv) {
        this.processingEnv = processingEnv;
    }

    @Override
    public JSONObject apply(Element field, String api) {
        // Yields null when the field has no doc comment, which the blank check below covers.
        String javadoc = processingEnv.getElementUtils().getDocComment(field);
        // without a doc comment the field name serves as its description
        if (JavadocUtils.isBlank(javadoc)) {
            javadoc = field.getSimpleName().toString();
        }

        JSONObject tags = JavadocUtils.javaDoc(javadoc);
        // fields tagged with "ignore" are left out of the output
        if (tags.containsKey("ignore")) {
            return null;
        }

        JSONObject jsonDoc = new JSONObject();

        JSONObject json = new JSONObject();

        // Missing description tag gives an empty string rather than omitting the key.
        json.put("description", tags.getOrDefault("description", "").toString().trim());

        String type = field.asType().toString();
        String convertType = JavadocUtils.convertType(type);
        json.put("type", convertType);
        // For example, "java.lang.Long" gives format int64, while "int" gives int32.
        if ("integer".equals(convertType)) {
            if (type.equals("long") || type.equals("java.lang.Long")) {
                json.put("format", "int64");
            } else {
                json.put("format", "int32");
            }
        } else if ("number".equals(convertType)) {
            // Short types get int32; every other "number" type gets double.
            if (type.equals("short") || type.equals("java.lang.Short")) {
                json.put("format", "int32");
            } else {
                json.put("format", "double");
            }
        }

        jsonDoc.put(field.getSimpleName().toString(), json);

        return jsonDoc;
    }
}

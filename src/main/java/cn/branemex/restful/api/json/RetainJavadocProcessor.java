/*
 * Each processing round, the JSON built for the fields of each annotated type is merged into one
 * object. That object is written as a resource in the class output, in the type's package. A
 * failed write becomes a compiler error on that type.
 */
package cn.branemex.restful.api.json;

import com.alibaba.fastjson.JSONObject;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;
import javax.tools.StandardLocation;
import java.io.IOException;
import java.io.Writer;
import java.util.Set;

/** Writes the field Javadoc of each type marked {@link RetainJavadoc} as JSON beside its class. */
@SupportedAnnotationTypes("cn.branemex.restful.api.json.RetainJavadoc")
public class RetainJavadocProcessor extends AbstractProcessor {
    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Reports the running compiler's latest level, so newer sources don't trigger an
        // unsupported-version warning.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        JavadocAsJson javadocAsJson = new FieldJavadocAsJson(processingEnv);
        for (TypeElement type : ElementFilter.typesIn(roundEnv.getElementsAnnotatedWith(RetainJavadoc.class))) {
            JSONObject json = new JSONObject();
            for (VariableElement field : ElementFilter.fieldsIn(type.getEnclosedElements())) {
                JSONObject fieldJson = javadocAsJson.apply(field, type.getQualifiedName().toString());
                // A null result means the field added no entry; putAll lets a later field
                // overwrite an equal key.
                if (fieldJson != null) {
                    json.putAll(fieldJson);
                }
            }
            // For type p.Item this creates p/Item.json, and the file is written even when no field
            // added anything, giving {}.
            try (Writer writer = processingEnv.getFiler().createResource(StandardLocation.CLASS_OUTPUT,
                    processingEnv.getElementUtils().getPackageOf(type).getQualifiedName(),
                    type.getSimpleName() + ".json", type).openWriter()) {
                writer.write(json.toString());
            } catch (IOException e) {
                // Reporting this as an error makes the compilation fail.
                processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, e.toString(), type);
            }
        }
        // Claims the annotation, so no later processor is offered it.
        return true;
    }
}

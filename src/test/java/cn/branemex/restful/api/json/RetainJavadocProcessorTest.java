/*
 * Compiles a small annotated class with the system compiler into a temporary folder and checks the
 * JSON resource written next to the class.
 */
package cn.branemex.restful.api.json;

import com.alibaba.fastjson.JSON;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import javax.tools.ToolProvider;
import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

public class RetainJavadocProcessorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesFieldJavadocBesideClass() throws Exception {
        File out = folder.getRoot();
        File source = new File(out, "Item.java");
        // The fields cover a tagged Javadoc, no Javadoc on a short and a double, a plain Javadoc,
        // and an @ignore tag.
        Files.write(source.toPath(), ("package p;\n@cn.branemex.restful.api.json.RetainJavadoc\nclass Item {\n"
                + "/** Identifier.\n @since 1 */ Long id;\n short count;\n double price;\n"
                + "/** Name. */ String name;\n /** @ignore */ int secret;\n}").getBytes());
        // Zero means compilation succeeded; the null arguments use the default streams.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-d", out.getPath(), source.getPath()));
        // Parsing both sides compares maps, so key order doesn't matter; secret must be absent,
        // and fields without Javadoc take their own name as description.
        assertEquals(JSON.parseObject("{id:{description:'Identifier.',type:'integer',format:'int64'},"
                        + "count:{description:'count',type:'number',format:'int32'},"
                        + "price:{description:'price',type:'number',format:'double'},"
                        + "name:{description:'Name.',type:'string'}}"),
                JSON.parseObject(Files.readAllBytes(new File(out, "p/Item.json").toPath())));
    }
}

/*
 * Contract for turning an element's doc comment into JSON.
 */
package cn.branemex.restful.api.json;

import com.alibaba.fastjson.JSONObject;

import javax.lang.model.element.Element;

public interface JavadocAsJson {
    JSONObject apply(Element field, String api);
}

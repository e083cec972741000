/*
 * Replacement for the XML-to-JSON library, which is not served: the root element becomes a key
 * holding its content, an element with child elements an object, repeated sibling elements an
 * array, and a text-only element its trimmed text.
 */
package fr.arnaudguyon.xmltojsonlib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlToJson {

    private final JSONObject json;

    private XmlToJson(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlToJson build() {
            try {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
                return new XmlToJson(new JSONObject().put(root.getTagName(), convert(root)));
            } catch (Exception e) {
                throw new IllegalArgumentException("not XML: " + e.getMessage(), e);
            }
        }

        private static Object convert(Element element) throws JSONException {
            JSONObject object = new JSONObject();
            boolean hasChildren = false;
            // Only child nodes are read. This stub drops every attribute, unlike the library,
            // which adds each attribute as a key of the element's object.
            for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    hasChildren = true;
                    Element child = (Element) node;
                    Object value = convert(child);
                    Object before = object.opt(child.getTagName());
                    if (before == null) {
                        object.put(child.getTagName(), value);
                    } else if (before instanceof JSONArray) {
                        ((JSONArray) before).put(value);
                    } else {
                        object.put(child.getTagName(), new JSONArray().put(before).put(value));
                    }
                }
            }
            return hasChildren ? object : element.getTextContent().trim();
        }
    }
}

/*
 * JAXB binding for the SOAP ArrayOfString type. Its repeated string elements, which may be nil,
 * are read straight into the list field.
 */
package cn.org.talrevik.rs.web.mengwang.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfString", propOrder = {
    "string"
})
public class ArrayOfString {

    @XmlElement(nillable = true)
    protected List<String> string;

    // Creates the list on first access, so callers never get null. An answer with no elements
    // reads as an empty list, and the caller sees the live list, not a copy.
    public List<String> getString() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

}

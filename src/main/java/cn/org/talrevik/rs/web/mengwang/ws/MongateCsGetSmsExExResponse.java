package cn.org.talrevik.rs.web.mengwang.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>anonymous complex type的 Java 类。
 *
 * <p>以下模式片段指定包含在此类中的预期内容。
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MongateCsGetSmsExExResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "mongateCsGetSmsExExResult"
})
@XmlRootElement(name = "MongateCsGetSmsExExResponse")
public class MongateCsGetSmsExExResponse {

    // The element name must match the schema's capitalised name exactly; with FIELD access JAXB
    // binds this field directly, so renaming the field is harmless but changing this name breaks
    // unmarshalling. minOccurs="0" means the field stays null when the response omits the element.
    @XmlElement(name = "MongateCsGetSmsExExResult")
    protected ArrayOfString mongateCsGetSmsExExResult;

    /**
     * 获取mongateCsGetSmsExExResult属性的值。
     *
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *
     */
    public ArrayOfString getMongateCsGetSmsExExResult() {
        // Returns null when the response carried no result element; callers must check before
        // reading the array.
        return mongateCsGetSmsExExResult;
    }

    /**
     * 设置mongateCsGetSmsExExResult属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *
     */
    public void setMongateCsGetSmsExExResult(ArrayOfString value) {
        // Storing null makes marshalling omit the element, which the schema allows.
        this.mongateCsGetSmsExExResult = value;
    }

}

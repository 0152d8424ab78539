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
 *         &lt;element name="MongateGetDeliverResult" type="{http://tempuri.org/}ArrayOfString" minOccurs="0"/>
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
    "mongateGetDeliverResult"
})
@XmlRootElement(name = "MongateGetDeliverResponse")
public class MongateGetDeliverResponse {

    // The name must match the schema element exactly. With minOccurs="0", a response without the
    // element leaves this null rather than an empty ArrayOfString, so absence and no entries must
    // both be handled by callers.
    @XmlElement(name = "MongateGetDeliverResult")
    protected ArrayOfString mongateGetDeliverResult;

    /**
     * 获取mongateGetDeliverResult属性的值。
     *
     * @return
     *     possible object is
     *     {@link ArrayOfString }
     *
     */
    public ArrayOfString getMongateGetDeliverResult() {
        // Returns null when the element was absent; check before reading the array.
        return mongateGetDeliverResult;
    }

    /**
     * 设置mongateGetDeliverResult属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfString }
     *
     */
    public void setMongateGetDeliverResult(ArrayOfString value) {
        // Null is allowed and makes marshalling skip the element.
        this.mongateGetDeliverResult = value;
    }

}

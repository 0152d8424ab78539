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
 *         &lt;element name="MongateSendSubmitResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "mongateSendSubmitResult"
})
@XmlRootElement(name = "MongateSendSubmitResponse")
public class MongateSendSubmitResponse {

    // The name must match the schema element exactly. The element is optional, so absence leaves
    // this null while an empty element gives an empty string; callers should treat the two
    // differently.
    @XmlElement(name = "MongateSendSubmitResult")
    protected String mongateSendSubmitResult;

    /**
     * 获取mongateSendSubmitResult属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMongateSendSubmitResult() {
        // Returns null when the response carried no result element.
        return mongateSendSubmitResult;
    }

    /**
     * 设置mongateSendSubmitResult属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMongateSendSubmitResult(String value) {
        // Null is allowed and causes the element to be omitted when marshalling.
        this.mongateSendSubmitResult = value;
    }

}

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
 *         &lt;element name="MongateMULTIXSendResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "mongateMULTIXSendResult"
})
@XmlRootElement(name = "MongateMULTIXSendResponse")
public class MongateMULTIXSendResponse {

    // The name must match the schema element exactly, including the upper-case part. The element
    // is optional, so a missing result leaves this null, while an empty element gives an empty
    // string; callers must handle both.
    @XmlElement(name = "MongateMULTIXSendResult")
    protected String mongateMULTIXSendResult;

    /**
     * 获取mongateMULTIXSendResult属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMongateMULTIXSendResult() {
        // Returns null when the response omitted the element.
        return mongateMULTIXSendResult;
    }

    /**
     * 设置mongateMULTIXSendResult属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMongateMULTIXSendResult(String value) {
        // Setting null omits the element on marshalling.
        this.mongateMULTIXSendResult = value;
    }

}

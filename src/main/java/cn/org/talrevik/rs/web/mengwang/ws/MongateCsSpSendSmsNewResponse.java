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
 *         &lt;element name="MongateCsSpSendSmsNewResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "mongateCsSpSendSmsNewResult"
})
@XmlRootElement(name = "MongateCsSpSendSmsNewResponse")
public class MongateCsSpSendSmsNewResponse {

    // The name must match the schema element exactly, including capitalisation. The result is a
    // plain string, so any structure inside it is parsed by the caller; the element is optional,
    // so an absent element leaves this null, distinct from an empty string.
    @XmlElement(name = "MongateCsSpSendSmsNewResult")
    protected String mongateCsSpSendSmsNewResult;

    /**
     * 获取mongateCsSpSendSmsNewResult属性的值。
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMongateCsSpSendSmsNewResult() {
        // Returns null when the response omitted the element; an empty string means the element
        // was present but empty.
        return mongateCsSpSendSmsNewResult;
    }

    /**
     * 设置mongateCsSpSendSmsNewResult属性的值。
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMongateCsSpSendSmsNewResult(String value) {
        // Setting null omits the element when marshalling.
        this.mongateCsSpSendSmsNewResult = value;
    }

}

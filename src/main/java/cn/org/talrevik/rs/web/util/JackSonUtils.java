/*
 * Turns JSON text into a bean or a list of beans through one shared ObjectMapper. Any parse
 * failure becomes an IllegalArgumentException that carries the input text.
 */
package cn.org.talrevik.rs.web.util;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JackSonUtils {

	/**
	 * One configured ObjectMapper is shared by every caller. Fields in the JSON that the target
	 * class lacks are skipped instead of failing the parse.
	 */
	private static final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	/** json数组转换为对象列表 */
	public static <T> List<T> convertStr2objList(String json, Class<T> clazz) {
		try {
			// constructCollectionType builds the List<clazz> type at runtime. A plain List.class
			// would give a list of maps, because generics are erased.
			return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
		} catch (IOException e) {
			throw new IllegalArgumentException("json转换失败：" + json, e);
		}
	}

	/** json转换为对象 */
	public static <T> T convertStr2Obj(String json, Class<T> clazz) {
		try {
			return mapper.readValue(json, clazz);
		} catch (IOException e) {
			throw new IllegalArgumentException("json转换失败：" + json, e);
		}
	}
}

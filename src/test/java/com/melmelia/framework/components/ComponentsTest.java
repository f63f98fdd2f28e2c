/*
 * Unit tests for bit-string conversion, the growable byte buffer and XML binding.
 */
package com.melmelia.framework.components;

import static org.junit.jupiter.api.Assertions.*;

import com.melmelia.framework.components.domain.DomainDto;
import com.melmelia.framework.components.io.AutoExtendByteBuffer;
import com.melmelia.framework.components.io.ByteBinaryHelper;
import com.melmelia.framework.components.xml.XmlTransformUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ComponentsTest {

	@Test
	void byteBinary() {
		// Each byte becomes 8 characters, most significant bit first: 5 gives 00000101, and -1,
		// -128 give 11111111 then 10000000.
		assertEquals("00000101", ByteBinaryHelper.byteToBinary((byte) 5));
		assertEquals("1111111110000000", ByteBinaryHelper.bytesToBinary(new byte[] { -1, -128 }));
		// Parsing pads on the left to whole bytes. "101" gives {5}, and nine 1s split into a
		// leading 1 and eight 1s, giving {1, -1}.
		assertArrayEquals(new byte[] { 5 }, ByteBinaryHelper.binaryTobytes("101"));
		assertArrayEquals(new byte[] { 1, -1 }, ByteBinaryHelper.binaryTobytes("111111111"));
		assertEquals(-128, ByteBinaryHelper.binaryToByte("10000000"));
		// Only the low 8 bits count: "111111101" ends in 11111101, which is -3.
		assertEquals(-3, ByteBinaryHelper.binaryToByte("111111101"));
		// All 256 byte values must survive a round trip.
		byte[] all = new byte[256];
		for (int i = 0; i < all.length; i++) {
			all[i] = (byte) i;
		}
		assertArrayEquals(all, ByteBinaryHelper.binaryTobytes(ByteBinaryHelper.bytesToBinary(all)));
	}

	@Test
	void bufferGrowsPastCapacity() {
		// Starting at capacity 4, 3000 single-byte appends force repeated growth.
		AutoExtendByteBuffer buffer = new AutoExtendByteBuffer(4);
		byte[] expected = new byte[3000];
		for (int i = 0; i < expected.length; i++) {
			expected[i] = (byte) i;
			buffer.append(expected[i]);
		}
		assertArrayEquals(expected, buffer.getBytes());
		// Offset 1 and length 2 add 8 and 7, so the size becomes 3002 and index 3001 holds 7.
		buffer.append(new byte[] { 9, 8, 7 }, 1, 2);
		assertEquals(3002, buffer.getBytes().length);
		assertEquals(7, buffer.getBuffer().get(3001));
		buffer.clear();
		assertEquals(0, buffer.getBytes().length);
	}

	@Test
	void xmlRoundTripAndBadXml() {
		// The gb2312 declaration parses. obj2xml writes no XML declaration, and its output read
		// back as UTF-8 bytes keeps the original text.
		String xml = "<?xml version=\"1.0\" encoding=\"gb2312\"?><property><returncode>200</returncode>"
				+ "<key>a.com</key><original>210 : Domain name is available</original></property>";
		DomainDto dto = (DomainDto) XmlTransformUtil.xml2obj(xml, DomainDto.class);
		assertEquals("210 : Domain name is available", dto.getOriginal());
		String out = XmlTransformUtil.obj2xml(dto);
		assertFalse(out.startsWith("<?xml"));
		DomainDto back = (DomainDto) XmlTransformUtil
				.xml2obj(new ByteArrayInputStream(out.getBytes(StandardCharsets.UTF_8)), DomainDto.class);
		assertEquals(dto.getOriginal(), back.getOriginal());
		// Truncated XML and a document declaring an external entity both return null instead of
		// throwing.
		assertNull(XmlTransformUtil.xml2obj("<property><original>", DomainDto.class));
		assertNull(XmlTransformUtil.xml2obj("<!DOCTYPE p [<!ENTITY e SYSTEM \"file:///etc/passwd\">]><property>"
				+ "<original>&e;</original></property>", DomainDto.class));
	}
}

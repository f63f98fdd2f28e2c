/*
 * Exercises the generic MyBatis DAO through UserDao against the database: single and batch writes,
 * native SQL, map queries with sorting and paging, and the error codes for null arguments. Each
 * test runs in a transaction that Spring rolls back afterwards. The counts assume admin is the
 * only other row, e.g. three inserts plus admin give 4.
 */
package com.melmelia.example;

import static org.junit.jupiter.api.Assertions.*;

import com.melmelia.example.dao.UserDao;
import com.melmelia.example.entity.User;
import com.melmelia.framework.dataaccess.PageResult;
import com.melmelia.framework.exception.IllegalArgsException;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@Transactional
class DaoTest {

	@Autowired
	UserDao dao;

	/**
	 * Builds a user with only a code and the name name-<code>, so rows can be found by either
	 * field.
	 */
	static User user(String code) {
		User u = new User();
		u.setUserCode(code);
		u.setUserName("name-" + code);
		return u;
	}

	/**
	 * Wraps one key and value into the query map that the DAO methods take.
	 */
	static Map<String, Object> param(String key, Object value) {
		Map<String, Object> m = new HashMap<>();
		m.put(key, value);
		return m;
	}

	@Test
	void insertUpdateDelete() {
		User a = user("a1");
		// insert returns the affected row count and writes the generated id back into the entity.
		assertEquals(1, dao.insert(a));
		assertNotNull(a.getId());
		User b = user("b1");
		User c = user("c1");
		assertEquals(2, dao.batchInsert(Arrays.asList(b, c)));
		// An empty list inserts nothing and returns 0 instead of failing.
		assertEquals(0, dao.batchInsert(Arrays.asList()));
		assertEquals("name-b1", dao.selectById(b.getId()).getUserName());

		a.setUserName("renamed");
		// Setting userCode to null before the update checks that null fields are skipped: the row
		// read back still has a1.
		a.setUserCode(null);
		assertEquals(1, dao.update(a));
		User read = dao.selectById(a.getId());
		assertEquals("renamed", read.getUserName());
		assertEquals("a1", read.getUserCode());
		b.setUserName("b2");
		c.setUserName("c2");
		assertEquals(2, dao.batchUpdate(Arrays.asList(b, c)));
		assertEquals("c2", dao.selectUniqueByProp("userCode", "c1").getUserName());

		assertEquals(1, dao.deleteById(a.getId()));
		assertNull(dao.selectById(a.getId()));
		assertEquals(2, dao.batchDeleteByIds(Arrays.asList(b.getId(), c.getId())));
		// After deleting all three inserted rows, only admin remains.
		assertEquals(1, dao.selectAll().size());
	}

	@Test
	void nativeSql() {
		dao.batchInsert(Arrays.asList(user("n1"), user("n2")));
		// Native SQL uses table and column names such as t_user, cpy_code and user_code, while map
		// queries use property names such as userCode.
		assertEquals(2, dao.updateByNativeSql("UPDATE t_user SET cpy_code = 'cx' WHERE user_code LIKE 'n%'"));
		assertEquals(2, dao.selectByNativeSql("SELECT * FROM t_user WHERE cpy_code = 'cx'").size());
		assertEquals("n2", dao.selectOneByNativeSql("SELECT * FROM t_user WHERE user_code = 'n2'").getUserCode());
		assertEquals(3, dao.countByNativeSql("SELECT COUNT(*) FROM t_user"));
	}

	@Test
	void selectByMap() {
		dao.batchInsert(Arrays.asList(user("m1"), user("m2"), user("m3")));
		// A null map applies no filter, so it counts admin plus the three inserts.
		assertEquals(4, dao.countByMap(null));
		assertEquals(1, dao.countByMap(param("userName", "name-m2")));
		// Sorting takes a column name and an ascending flag. With false, the order is m3, m2, m1,
		// admin, so admin is at index 3.
		List<User> sorted = dao.selectByMap(new HashMap<>(), "user_code", false);
		assertEquals("m3", sorted.get(0).getUserCode());
		assertEquals("admin", sorted.get(3).getUserCode());
		assertEquals("admin", dao.selectAll().get(3).getUserCode());

		// A list value becomes an IN match. The value with a quote matches nothing and raises no
		// error, so 2 rows come back.
		PageResult<User> in = dao.selectByMap(param("userCode", Arrays.asList("m1", "m3", "o'x")), 0, 10);
		assertEquals(2, in.getCount());
		assertEquals(Arrays.asList("m1", "m3"), Arrays.asList(in.getData().get(0).getUserCode(), in.getData().get(1).getUserCode()));

		Map<String, Object> selfPage = param("self_page", true);
		// With self_page set, start 1 and pageSize 2, ascending by user_code over admin, m1, m2
		// and m3, the rows are m1 and m2, while count stays 4.
		PageResult<User> page = dao.selectByMap(selfPage, 1, 2, "user_code", true);
		assertEquals(4, page.getCount());
		assertEquals(2, page.getData().size());
		assertEquals("m1", page.getData().get(0).getUserCode());
		// Offset 3 with pageSize 2 leaves one of the four rows.
		PageResult<User> rows = dao.selectByMap(null, 3, 2);
		assertEquals(1, rows.getData().size());
		// When nothing matches, data is null and not an empty list.
		assertNull(dao.selectByMap(param("userCode", "none"), 0, 2).getData());
	}

	@Test
	void nullArgument() {
		// Each method reports its own code: insert DA1001, batchUpdate DA1002, deleteById DA1003
		// and selectById DA1004.
		IllegalArgsException e = assertThrows(IllegalArgsException.class, () -> dao.insert(null));
		assertEquals("DA1001", e.getCode());
		assertEquals("DA1003", assertThrows(IllegalArgsException.class, () -> dao.deleteById(null)).getCode());
		assertEquals("DA1004", assertThrows(IllegalArgsException.class, () -> dao.selectById(null)).getCode());
		assertEquals("DA1002", assertThrows(IllegalArgsException.class, () -> dao.batchUpdate(null)).getCode());
	}
}

/*
 * Checks UserManager on top of the DAO and Redis. It covers creation that fills audit fields from
 * the user in CurrentContext, the update rule on ids, map queries with paging, and the auth-key
 * cache. Database changes are rolled back after each test, but the cache test deletes its Redis
 * entries itself at start and end. clean empties CurrentContext after each test so that a user set
 * there does not carry into the next one.
 */
package com.melmelia.example;

import static org.junit.jupiter.api.Assertions.*;

import com.melmelia.example.business.UserManager;
import com.melmelia.example.dao.UserDao;
import com.melmelia.example.dao.UserRedisDao;
import com.melmelia.example.entity.User;
import com.melmelia.framework.common.context.CurrentContext;
import com.melmelia.framework.common.utils.CodeGenUtils;
import com.melmelia.framework.dataaccess.PageResult;
import com.melmelia.framework.exception.IllegalArgsException;
import com.melmelia.framework.exception.RestBusinessException;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@Transactional
class ManagerTest {

	@Autowired
	UserManager userManager;
	@Autowired
	UserDao dao;
	@Autowired
	UserRedisDao redisDao;
	@Autowired
	StringRedisTemplate redis;

	@AfterEach
	void clean() {
		CurrentContext.clean();
	}

	@Test
	void createAndUpdate() {
		User admin = userManager.findOne("userCode", "admin");
		// create takes its audit fields from the request context, so admin is placed there first.
		// The expected c001, IT and Administrator come from admin's data.
		CurrentContext.getRequestContext().setUserCode("admin");
		CurrentContext.getRequestContext().setUserInfo(admin);
		User u = DaoTest.user("created");
		assertEquals(1, userManager.create(u));
		User read = dao.selectById(u.getId());
		assertEquals("admin", read.getCreateCode());
		assertEquals("Administrator", read.getOwnerName());
		assertEquals("c001", read.getCpyCode());
		assertEquals("IT", read.getCreateDeptName());
		assertNotNull(read.getCreateTime());

		User change = new User();
		// An update without an id throws RestBusinessException carrying 更新数据，ID不能为空.
		RestBusinessException e = assertThrows(RestBusinessException.class, () -> userManager.update(change));
		assertEquals("更新数据，ID不能为空", e.getErrorMsg());
		change.setId(u.getId());
		change.setUserName("changed");
		assertEquals(1, userManager.update(change));
		assertEquals("changed", userManager.findOne(DaoTest.param("id", u.getId())).getUserName());
	}

	@Test
	void findByMap() {
		userManager.create(DaoTest.user("p1"));
		userManager.create(DaoTest.user("p2"));
		List<User> list = userManager.findByMap(DaoTest.param("userName", "name-p2"));
		assertEquals("p2", list.get(0).getUserCode());
		assertEquals("p2", userManager.findByMap(new HashMap<>(), "user_code", false).get(0).getUserCode());
		// Ascending by user_code with start 1 and pageSize 1 over admin, p1 and p2 returns p1,
		// with count 3.
		PageResult<User> page = userManager.findByMap(new HashMap<>(), 1, 1, "user_code", true);
		assertEquals(3, page.getCount());
		assertEquals("p1", page.getData().get(0).getUserCode());
		assertEquals(1, page.getData().size());
		// A filter that matches nothing gives count 0 and null data.
		PageResult<User> empty = userManager.findByMap(DaoTest.param("userName", "nobody"), 0, 5);
		assertEquals(0, empty.getCount());
		assertNull(empty.getData());
		// A pageSize of 0 and a negative start are both rejected with IllegalArgsException.
		assertThrows(IllegalArgsException.class, () -> userManager.findByMap(null, 0, 0));
		assertThrows(IllegalArgsException.class, () -> userManager.findByMap(null, -1, 5));
	}

	@Test
	void authKeysThroughRedis() throws Exception {
		String key = CodeGenUtils.generate("T");
		// The cached admin entry is deleted first so the cache starts empty; parseEntity then
		// returns null for the missing key.
		redis.delete("example:user:admin");
		assertNull(redisDao.parseEntity("example:user:admin"));
		assertNull(userManager.findUserByAuthKey(key));

		userManager.saveAuthKey("admin", key);
		// saveAuthKey stores the user code under example:auth:<key>. The first lookup by auth key
		// then fills example:user:admin.
		assertEquals("admin", redis.opsForValue().get("example:auth:" + key));
		assertEquals("Administrator", userManager.findUserByAuthKey(key).getUserName());
		assertTrue(redis.hasKey("example:user:admin"));
		// Changing the row directly leaves the cached user in place, so the name read back is
		// still Administrator.
		dao.updateByNativeSql("UPDATE t_user SET user_name = 'changed' WHERE user_code = 'admin'");
		assertEquals("Administrator", userManager.findUserByAuthKey(key).getUserName());

		userManager.updateAuthKeyExpire(key, userManager.getTokenExpire());
		long ttl = redis.getExpire("example:auth:" + key);
		// The TTL is in seconds; a value above 1700 and at most 1800 shows that the 1800-second
		// expiry was applied.
		assertTrue(ttl > 1700 && ttl <= 1800);
		userManager.deleteUserLoginAuthKey(key);
		assertNull(userManager.findUserByAuthKey(key));

		String ghost = CodeGenUtils.generate("G");
		// An auth key saved for a user code with no row resolves to null, and its key is removed
		// from Redis.
		userManager.saveAuthKey("ghost", ghost);
		assertNull(userManager.findUserByAuthKey(ghost));
		assertFalse(redis.hasKey("example:auth:" + ghost));
		redis.delete("example:user:admin");
	}
}

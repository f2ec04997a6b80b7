package com.norvatro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvatro.mobile.bean.ConfigBean;
import com.norvatro.mobile.dao.ConfigDao;
import com.norvatro.mobile.db.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfigDaoTest {
	private final ConfigDao dao = new ConfigDao(RuntimeEnvironment.getApplication());

	@Before
	public void open() {
		dao.open();
	}

	@After
	public void close() {
		dao.close();
	}

	private static ConfigBean bean(String key, String value) {
		ConfigBean bean = new ConfigBean();
		bean.setKey(key);
		bean.setValue(value);
		return bean;
	}

	@Test
	public void addsOneOrManyAndReadsThemById() {
		dao.addConfig(bean("skin", "dark"));
		dao.addConfig(Arrays.asList(bean("font", "large"), bean("sound", "off")));

		assertEquals("noremind", dao.getById(1).getKey());
		assertEquals("dark", dao.getById(2).getValue());
		assertEquals("font", dao.getById(3).getKey());
		assertEquals("off", dao.getById(4).getValue());
		assertEquals(null, dao.getById(5).getKey());
	}

	@Test
	public void updatesByKeyAndCountsNothingForAnUnknownKey() {
		assertEquals(1, dao.updateConfigValue(bean("noremind", "later")));
		assertEquals("later", dao.getById(1).getValue());
		assertEquals(0, dao.updateConfigValue(bean("missing", "x")));
		assertEquals(0, dao.updateConfigValue(null));
	}

	@Test
	public void checkUpdateIsTrueOnlyForTrueAndUpgradeResetsIt() {
		assertFalse(dao.checkUpdate());
		dao.updateConfigValue(bean("noremind", "true"));
		assertTrue(dao.checkUpdate());

		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		helper.onUpgrade(helper.getWritableDatabase(), 3, 4);
		helper.close();
		dao.open();
		assertFalse(dao.checkUpdate());
	}
}

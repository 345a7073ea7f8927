// Stand-in for the host test-center application's DAO base class: one Hibernate SessionFactory
// (no mappings) on the database of src/main/resources/db.properties, whose sessions hand out JDBC
// connections, and the name of a project's schema.
package com.snick.tc.dao;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;

public class UserInfoDAO {

	private static final Properties SETTINGS = new Properties();

	private static SessionFactory sessionFactory;

	static {
		try (InputStream in = UserInfoDAO.class.getResourceAsStream("/db.properties")) {
			SETTINGS.load(in);
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * 数据库设置，同名的系统属性优先
	 */
	private static String setting(String key) {
		return System.getProperty(key, SETTINGS.getProperty(key));
	}

	private static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			Configuration cfg = new Configuration();
			cfg.setProperty(Environment.DRIVER, "org.mariadb.jdbc.Driver");
			cfg.setProperty(Environment.URL, setting("db.url"));
			cfg.setProperty(Environment.USER, setting("db.user"));
			cfg.setProperty(Environment.PASS, setting("db.password"));
			cfg.setProperty(Environment.DIALECT, setting("db.dialect"));
			// 连接默认自动提交，需要事务的调用自行关闭自动提交
			cfg.setProperty(Environment.AUTOCOMMIT, "true");
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	/**
	 * 打开一个session，session.connection()取得JDBC连接
	 */
	public Session openSession() {
		return getSessionFactory().openSession();
	}

	/**
	 * 取得项目所在的数据库（schema）名称
	 */
	public String setDatabase(int projectId) {
		return setting("db.schema").replace("{0}", String.valueOf(projectId));
	}

	/**
	 * 关闭不为空的结果集、语句、连接和session
	 */
	public void closeSession(ResultSet rs, Statement ps, Connection conn, Session session) {
		for (AutoCloseable c : new AutoCloseable[] { rs, ps, conn }) {
			try {
				if (c != null) {
					c.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (session != null) {
			session.close();
		}
	}
}

/*
 * Hands out DAO objects through one lazily created factory instance. It keeps no DAO in a field,
 * so each getter builds a new implementation on every call and no two callers receive the same DAO
 * object.
 */
package ixvavex.tcder.factory;

import ixvavex.tcder.dao.IComponentDao;
import ixvavex.tcder.dao.IRequirementDao;
import ixvavex.tcder.dao.ITcdOperateTCDao;
import ixvavex.tcder.dao.impl.ComponentDaoImpl;
import ixvavex.tcder.dao.impl.RequirementDaoImpl;
import ixvavex.tcder.dao.impl.TcdOperateTCDaoImpl;

/**
 * 有关Dao层的工厂,每次调用都返回新的Dao实例
 */
public class TCDPDaoFactory {
	private static TCDPDaoFactory instance = null;
	
	/**
	 * 单例模式
	 */
	public static TCDPDaoFactory getInstance() {
		// Built on the first call only, and every later call returns that same instance.
		if (instance == null) {
			instance = new TCDPDaoFactory();
		}
		return instance;
	}
	//单例模式
	private TCDPDaoFactory() {
	}
	
	/**
	 * 获取 IRequirementDao
	 */
	public IRequirementDao getRequirementDao(){
		// A new object per call, so it holds no state from earlier callers.
		return new RequirementDaoImpl();
	}

	/**
	 * 获取 IComponentDao
	 */
	public IComponentDao getComponentDao() {
		return new ComponentDaoImpl();
	}

	
	/**
	 * 获取 ITcdOperateTCDao 测试案例维护操作Dao接口
	 */
	public ITcdOperateTCDao getTCDOperateTCDao() {
		return new TcdOperateTCDaoImpl();
	}

	
}

/*
 * Keeps one lazily created factory instance and one lazily created IRequirementOperBiz in static
 * fields, so every caller of the static getRequirementBiz shares the same RequirementOperBizImpl
 * object.
 */
package ixvavex.tcder.factory;

import ixvavex.tcder.biz.IRequirementOperBiz;
import ixvavex.tcder.biz.impl.RequirementOperBizImpl;

/**
 * 有关业务层的工厂
 */
public class TCDPBizFactory {
	private static IRequirementOperBiz requirementBiz = null;
	
	private static TCDPBizFactory instance = null;
	
	/**
	 * 单例模式
	 */
	public static TCDPBizFactory getInstance() {
		if (instance == null) {
			instance = new TCDPBizFactory();
		}
		return instance;
	}
	//单例模式
	private TCDPBizFactory() {
	}
	
	/**
	 * 获取 IRequirementOperBiz
	 */
	public static IRequirementOperBiz getRequirementBiz() {
		// The object is built on the first call only, and later calls return that cached object.
		if(requirementBiz == null){
			requirementBiz = new RequirementOperBizImpl();
		}
		return requirementBiz;
	}
		
}

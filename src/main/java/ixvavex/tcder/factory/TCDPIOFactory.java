/*
 * Gives access to the file and Excel helpers through one lazily created factory. Each getter
 * builds a new implementation on every call, stores it in a field and returns it, so the field
 * holds only the most recently created object.
 */
package ixvavex.tcder.factory;

import ixvavex.tcder.io.IOperateExcelFile;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.io.impl.OperateExcelFileImpl;
import ixvavex.tcder.io.impl.OperateFileImpl;

/**
 * 有关Io的工厂
 */
public class TCDPIOFactory {
	
	private static TCDPIOFactory instance = null;
	
	private TCDPIOFactory(){}
	
	private IOperateFile OperateFile = null;

	private IOperateExcelFile operateExcelFile = null;

	/**
	 * 单例模式
	 */
	public static TCDPIOFactory getInstance() {
		if(instance == null){
			instance = new TCDPIOFactory();
		}
		return instance;
	}
	
	/**
	 * 获取 IOperateFile(每次新建实例)
	 */
	public  IOperateFile getOperateFile(){
		// The field is overwritten on each call, so an earlier returned object is never handed out
		// again.
		OperateFile = new OperateFileImpl();
		return OperateFile;
	}

	/**
	 * 获取IOperateExcelFile(每次新建实例)
	 */
	public IOperateExcelFile getOperateExcelFile() {
		operateExcelFile = new OperateExcelFileImpl();
		return operateExcelFile;
	}
	
	
}

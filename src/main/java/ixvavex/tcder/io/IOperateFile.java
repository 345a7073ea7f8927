package ixvavex.tcder.io;

import java.io.File;

/**
 * 有关操作文件的接口
 */
public interface IOperateFile {

	/**
	 * 读取
	 * @param file 要处理的文件
	 * @return Object 返回的对象
	 */
	public abstract Object loadObjectFromXML(File file);

	/**
	 * 写入
	 * @param file 要处理的文件
	 * @param object 处理对象
	 * @return 是否写入成功
	 */
	public abstract boolean saveObjectToXML(File file, Object object);

	/**
	 * 读取
	 * @param filePath 文件路径
	 * @return Object 返回的对象
	 */
	public abstract Object loadObjectFromXML(String filePath);

	/**
	 * 写入
	 * @param filePath 文件路径
	 * @param object 处理对象
	 * @return 是否写入成功
	 */
	public abstract boolean saveObjectToXML(String filePath, Object object);
	
	/**
	 * 保存文件信息到给定的文件
	 * @param bytes
	 * @param file
	 */
	public boolean saveFile(byte[] bytes, File file);
	
	/**
	 * 加载给定文件的内容到字节数组中
	 * @param file
	 */
	public byte[] loadFile(File file);
	
	/**
	 * 加载给定文件的内容到字节数组中
	 * @param path
	 */
	public byte[] loadFile(String path);
	
	/**
	 * 在程序退出时删除指定路径的文件
	 * @param tempPath--路径
	 */
	public void deleteFile(String tempPath);
	
}

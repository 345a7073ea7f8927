package ixvavex.tcder.biz;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.image.vo.TCDImageItemVo;
import ixvavex.tcder.bean.vo.ComponentBeanVo;

/**
*   -- 变量遮罩回数设定画面
*/
public interface IScriptOperBiz{

	
	/**
	 * 初始化4块基础构成部品ItemEvent项目
	 */
	public List<TCDImageItemVo> loadTCDImageItemVoList();
	
	/**
	 * 加载CSV数据
	 * 通过子部件ComponentRelativity下的ImageItemVo及其Guid，获得该部件的imageBeanVo及其对应的csv List
	 * @param imageId
	 * @return 该部品的CSV数据对象及其对应的ImageBean
	 */
	public Map<String, Object> loadTCDCsvBeanListAndImageByTCDScriptInfoId(String imageId);
	
	
	/**
	 * 根据Tree节点的 ID,或取到History表中默认文件内容:是否有效、送出时间、开始时间、结束时间、回数-
	 * 			加载ComponentBeanVo中带有描述的CsvBean
	 * @param projectId
	 * @param componentBeanId 父 Component的Id
	 * @return <code>Map</code>&lt;<code>String</code><code>Object</code>&gt; 返回结果Map<br />
	 * 				错误码：<br />
	 * 					1 - 远程资源调用错误<br />
	 */
	public Map<String, Object> loadTCDCsvBeanListByTCComponentBeanId(Integer projectId, Integer componentBeanId);


	/**
	 * 获取某ComponentBean的第一层子Component
	 * @param projectId
	 * @param parentId 父ComponentBean的Id，返回它的子部件信息
	 * @return List ComponentBean ComponentBean的 List集合
	 */
	public List<ComponentBeanVo> getComponentBeanChildrenByParentId(Integer projectId, Integer parentId);


	/**
	 * 将服务器中的componentBeanId 及其对象数据绑定到TCDImageItem中
	 * @param parentId 父部件ID
	 * 
	 * @return 0：不出结果
	 * 			<br /> 1：远程服务调用错误
	 * 			<br /> 2：该部件无子部件
	 */
	public String bandServerComponentToItemAction(Integer parentId);
	

	/**
	 * 1.2.2.3 绑定编辑CSVBean到ImageItemVo
	 * @param dataBeans 以TableData结构展现的需要绑定到ImageItemVo的csv数据beans
	 * @param guid 标准画面项目Item ID guid
	 * @return String: 错误信息字符串
	 */
	public String bandHandelCSVToItemAction(List<TCDCsvBeanVo> dataBeans, String guid) throws CloneNotSupportedException;
	
	/**
	 * 1.2.2.5 导入csv文件到本地<br />
	 * 将当前一般画面选定的项目门下画面的csv对象的ImageBean进行操作
	 * @param b
	 * @return List&lt;TCDCsvBeanVo&gt; 源CSV的importFile对象
	 */
	public List<TCDCsvBeanVo> importCSVFileAction(byte[] b);
	
	/**
	 * 2.2 导出csvBeans<br />
	 * 将指定ComponentBeanVo的csvTabel的相关信息保存到本地的csv文件中
	 * @param dataBeans
	 * @return 导出的文件路径
	 */
	public String exportCsvBeanAction(List<TCDCsvBeanVo> dataBeans);
	
}

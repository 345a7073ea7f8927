/*
 * Holds one diagram: its items keyed by id, the begin-to-end routes found through it, and the
 * bindings from items to script files. findAllPath walks line items depth first from each begin
 * item to end items. It stores each route as a TCDImagePath in both allImagePathList, which keeps
 * the order, and allImagePathMap, which serves lookups. It then rewrites looping routes so that
 * each repeat of an item becomes a cloned item with a fresh id. Binding queries look up an item id
 * in bandRelationMap and the resulting script id in allScriptInfoMap. The type filters scan
 * allImageItemMap, whose HashMap order is unspecified.
 */
package ixvavex.tcder.bean.image;

import com.printer.model.IShape;
import com.snick.tc.gui.TCLang;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.util.RandomHelper;

/**
 * 图像文件，代表一个图像文件的内容
 */
public class TCDImageBean implements Serializable {
	private static final long serialVersionUID = 1L;
	//唯一id
	private String timeId = "";
	//对应的图像名称
	private String imageName = "";
	//加入时间
	private String addTime;
	//图像储存的路径
	private String imagePath = "";
	//所有图元集合，键-timeId，值-图元
	private Map<String, TCDImageItem> allImageItemMap;
	//所有图像路径的名称集合（即pathId集合）
	private List<String> allImagePathList;
	//所有图像路径键-pathId,值-图像路径对象
	private Map<String, TCDImagePath> allImagePathMap;
	//外部脚本文件Map键-脚本timeid,值-脚本文件bean
	private Map<String, TCDScriptInfo> allScriptInfoMap = new HashMap<String, TCDScriptInfo>();
	//关联关系Map键-图元Id，值-脚本Id
	private Map<String, String> bandRelationMap;
	
	/**
	 * allScriptInfoMap is initialised at its declaration and every other collection is created
	 * here, so all maps and lists start empty rather than null.
	 */
	public TCDImageBean() {
		allImageItemMap = new HashMap<String, TCDImageItem>();
		allImagePathList = new ArrayList<String>();
		bandRelationMap = new HashMap<String, String>();
		allImagePathMap = new HashMap<String, TCDImagePath>();
	}
	
	public String toString(){
		return imageName;
	}
	
	//根据图元获取绑定的脚本bean
	public TCDScriptInfo getTCDScriptInfoByImageItem(TCDImageItem tii){
		// An item counts as bound only if its id is a key here; if the bound script id is missing
		// from allScriptInfoMap, the result is still null.
		if(bandRelationMap.containsKey(tii.getTimeId())){
			String scriptTimeid = bandRelationMap.get(tii.getTimeId());
			return allScriptInfoMap.get(scriptTimeid);
		}
		return null;
	}
	
	//图元是否绑定脚本（通过关系映射）
	public boolean isImageItemBandedByImageItem(TCDImageItem tii){
		if(bandRelationMap.containsKey(tii.getTimeId())){
			return true;
		}
		return false;
	}
	
	//是否全部图元绑定脚本
	public boolean  isAllTCDImageItemBandedByTCDImageBean(){
		//获取TCD中所有状态与接口图元集合
		List<TCDImageItem> list = this.getAllImageItemByType(new int[]{IShape.TYPE_INTERFACE,IShape.TYPE_STATE});
		for(TCDImageItem tii : list){
			//判断图元是否被关联
			if(!isImageItemBandedByImageItem(tii))
				return false;
			}
		// Only state and interface items are checked, so this is also true when the diagram has
		// none.
		return true;
		}
	
	//路径上的图元是否全部绑定
	public boolean isTCDImagePathBanded(TCDImagePath tip){
		//获取路径上所有图元
		List<TCDImageItem> list = this.getImageItemListByTimeIds(tip.getItemSequenceList());
		//筛选全部状态与接口图元
		list = this.getAllImageItemByType(list, new int[]{IShape.TYPE_INTERFACE,IShape.TYPE_STATE});
		for(TCDImageItem tii : list){
			//判断图元是否被关联
			if(!isImageItemBandedByImageItem(tii))
				return false;
			}
		return true;
	}
	
	//获取指定路径上未绑定的图元集合
	public List<TCDImageItem> getAllunBandedTCDImageItem(TCDImagePath tip){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		List<TCDImageItem> list = this.getImageItemListByTimeIds(tip.getItemSequenceList());
		// Same filtering as isTCDImagePathBanded; an unbound item that appears several times on
		// the path is added once per occurrence.
		list = this.getAllImageItemByType(list, new int[]{IShape.TYPE_INTERFACE,IShape.TYPE_STATE});
		for(TCDImageItem tii : list){
			if(!isImageItemBandedByImageItem(tii)){
				result.add(tii);
			}
		}
		return result;
	}
	
	//获取路径上所有脚本文件
	public List<TCDScriptInfo> getallScriptInfoByTCDImagePath(TCDImagePath tip){
		List <TCDScriptInfo> result = new ArrayList<TCDScriptInfo>();
		//遍历路径上的图元
		for(String itemID:tip.getItemSequenceList()){
			//关联关系查询图元对应的脚本，存在于脚本Map时加入
			String sid = bandRelationMap.get(itemID);
			// An unbound item gives a null sid, which is found only if a null key was put in the
			// script map; a script bound to several items on the path is added once per item.
			if(allScriptInfoMap.containsKey(sid))
				result.add(allScriptInfoMap.get(sid));
			}
		return result;
	}
	
	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public Map<String, TCDImageItem> getAllImageItemMap() {
		return allImageItemMap;
	}

	public void setAllImageItemMap(Map<String, TCDImageItem> allImageItemMap) {
		this.allImageItemMap = allImageItemMap;
	}

	public List<String> getAllImagePathList() {
		return allImagePathList;
	}

	public void setAllImagePathList(List<String> allImagePathList) {
		this.allImagePathList = allImagePathList;
	}

	public Map<String, TCDImagePath> getAllImagePathMap() {
		return allImagePathMap;
	}

	public void setAllImagePathMap(Map<String, TCDImagePath> allImagePathMap) {
		this.allImagePathMap = allImagePathMap;
	}


	/**
	 * Copies the map values into a new list, so callers may change the list, but its order follows
	 * HashMap iteration and is unspecified.
	 */
	public List<TCDImageItem> getAllImageItem(){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		for(Map.Entry<String, TCDImageItem> entry:allImageItemMap.entrySet()){
			result.add(entry.getValue());
		}
		return result;
	}

	/**
	 * Paths are appended to allImagePathList and allImagePathMap without clearing them first, so
	 * each call adds paths again. perPathList stays empty here because findPath only changes
	 * copies of it.
	 */
	public void findAllPath(String lang) throws CloneNotSupportedException{
		List<TCDImageItem> beginList = this.getAllImageItemByType(IShape.TYPE_BEGIN);
		List<TCDImageItem> perPathList = new ArrayList<TCDImageItem>();
		for(TCDImageItem begin:beginList){
			List<TCDImageItem> beginConnectItemList = getConnectLineItemListByItem(begin);
			findPath(beginConnectItemList,perPathList,begin.getTimeId());
		}
		
		//修改并替换环路的路径
		int p = 1;
		List<TCDImagePath> allTCDImagePathList = this.getAllTCDImagePathList();
		for(TCDImagePath path:allTCDImagePathList){
			List<String> itemIdList = path.getItemSequenceList();
			path.setCycle(isCycle(itemIdList));
			if(path.isCycle()){
				//记录每个图元重复出现的位置（首次出现不记录）
				Map<String,List<Integer>> map = new LinkedHashMap<String,List<Integer>>();
				for(int i = 0;i<itemIdList.size();i++){
					String id = itemIdList.get(i);
					if(map.containsKey(id)){
						map.get(id).add(i);
					}else{
						map.put(id,new ArrayList<Integer>());
					}
				}
				// Changes are written into a copy while itemIdList is still being read; for the
				// example above, pathCopy becomes [S1, S2, c1, c2], where c1 and c2 are the new
				// clone ids.
				List<String> pathCopy = new ArrayList<String>(itemIdList);
				for(Map.Entry<String,List<Integer>> entry:map.entrySet()){
					List<Integer> posList = entry.getValue();
					if(posList.size() < 1)
						continue;
					String itemId = entry.getKey();
					TCDImageItem item = allImageItemMap.get(itemId);
					for(Integer pos:posList){
						//克隆一个对象
						String newId = String.valueOf(RandomHelper.getLongID());
						pathCopy.set(pos, newId);
						// Object.clone is shallow, so the clone shares the swimlane id list with
						// its source item.
						TCDImageItem cycleItem = item.clone();
						cycleItem.setTimeId(newId);
						// Appends the localized loop label and the running counter, so each
						// clone's text differs from its source's by its number.
						cycleItem.setText(cycleItem.getText()+TCLang.getString("tcdImageBean.loopState", lang)+(p++));
						cycleItem.setCycleObject(true);
						cycleItem.setSourceItemTimeId(itemId);
						// Clones go into the shared item map so that later lookups by the new ids,
						// such as getImageItemListByTimeIds, resolve them.
						this.allImageItemMap.put(newId, cycleItem);
					}
				}
				path.setItemSequenceList(pathCopy);
			}
		}
	}
	
	private List<TCDImageItem> getConnectLineItemListByItem(TCDImageItem begin){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		List<TCDImageItem> lineList = this.getAllLineImageByType();
		for(TCDImageItem line:lineList){
			// Outgoing lines are those whose begin trigger id equals this item's id; the item must
			// not be null.
			if(begin.getTimeId().equals(line.getBegTriggerTimeId())){
				result.add(line);
			}
		}
		return result;
	}
	//根据图元类型过滤所有连线图元
	public List<TCDImageItem> getAllLineImageByType(){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		List<TCDImageItem> allItem = this.getAllImageItem();
		for(TCDImageItem item:allItem){
			// Straight, horizontal fold and vertical fold lines all count as connections.
			if(item.getType() == IShape.TYPE_LINE){
				result.add(item);
			}else if(item.getType() == IShape.TYPE_HFOLDLINE){
				result.add(item);
			}else if(item.getType() == IShape.TYPE_VFOLDLINE){
				result.add(item);
			}
		}
		return result;
	}
	
	/**
	 * Depth-first search in which each line gets its own copy of the prefix, so sibling branches
	 * never see each other's lines. Reaching an end item records a path; otherwise the line is
	 * added and the search continues from the item the line points to.
	 */
	private void findPath(List<TCDImageItem> beginLineList,List<TCDImageItem> perPathList,String beginItemId){
		for(TCDImageItem lineItem : beginLineList){
			List<TCDImageItem> pathListCopy = new ArrayList<TCDImageItem>(perPathList);
			if(isEndLine(lineItem)){
				List<TCDImageItem> wayListCopy = new ArrayList<TCDImageItem>(pathListCopy);
				wayListCopy.add(lineItem);
				TCDImagePath tip = new TCDImagePath();
				tip.setBeginItem(beginItemId);
				tip.setEndItem(lineItem.getEndTriggerTimeId());
				tip.setTimeId(RandomHelper.getLongID().toString());
				tip.setSceneName(tip.getTimeId());
				tip.setImageBeanId(timeId);
				// imageName must contain a dot, since substring(0, -1) throws otherwise. Example:
				// path id 123 and imageName flow.tcd give 123_Sub_flow.png.
				String imagePath=tip.getTimeId()+"_Sub_"+imageName.substring(0,imageName.lastIndexOf("."))+".png";
				tip.setImagePath(imagePath);
				tip.setLineSequenceList(this.getLineItemNameListByLineItemList(wayListCopy));
				// Example: lines [L1, L2, L3] running from begin B through S1 and S2 to end E give
				// items [S1, S2], while B and E are kept as beginItem and endItem.
				tip.setItemSequenceList(this.getItemNameListByLineItemList(wayListCopy));
				this.allImagePathList.add(tip.getTimeId());
				this.allImagePathMap.put(tip.getTimeId(), tip);
			}else if(isCycle(pathListCopy,lineItem)){
				continue;
			}else{
				pathListCopy.add(lineItem);
				List<TCDImageItem> nextBeginList = 
						this.getConnectLineItemListByItem(allImageItemMap.get(lineItem.getEndTriggerTimeId()));
				findPath(nextBeginList,pathListCopy,beginItemId);
			}
		}
	}
	
	private boolean isCycle(List<String> itemIdList){
		boolean result = false;
		// Pairwise check that is true as soon as any id occurs twice; empty and single-element
		// lists give false.
		for(int i=0;i<itemIdList.size()-1;i++){
			for(int j=i+1;j<itemIdList.size();j++){
				if(itemIdList.get(i).equals(itemIdList.get(j))){
					result = true;
					return result;
				}
			}
		}
		return result;
	}
	
	private boolean isCycle(List<TCDImageItem> pathListCopy,TCDImageItem lineItem){
		boolean result = false;
		// Counts how many times lineItem already appears in the prefix.
		int num = 0;
		for(TCDImageItem plc :pathListCopy){
			if(lineItem.getTimeId().equals(plc.getTimeId())){
				if(++num >= 2){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	private List<String> getItemNameListByLineItemList(List<TCDImageItem> lineItemList){
		List<String> result = new ArrayList<String>();
		// Takes the end item of every line except the last, whose end is the end item stored
		// separately; an empty list gives an empty result.
		for(int i = 0;i<lineItemList.size()-1;i++){
			result.add(lineItemList.get(i).getEndTriggerTimeId());
		}
		return result;
	}
	
	private List<String> getLineItemNameListByLineItemList(List<TCDImageItem> lineItemList){
		List<String> result = new ArrayList<String>();
		for(TCDImageItem line:lineItemList){
			result.add(line.getTimeId());
		}
		return result;
	}
	
	private boolean isEndLine(TCDImageItem line){
		boolean result = false;
		List<TCDImageItem> endList = this.getAllImageItemByType(IShape.TYPE_END);
		for(TCDImageItem end : endList){
			// True only when the line ends directly at a TYPE_END item; the list of end items is
			// rebuilt on every call.
			if(line.getEndTriggerTimeId().equals(end.getTimeId())){
				result = true;
				break;
			}
		}
		return result;
	}
	
	public List<String> getAllImageItemTimeIdByType(int[] needTypes){
		List<String> result = new ArrayList<String>();
		List<TCDImageItem> allItem = this.getAllImageItem();
		for(TCDImageItem item:allItem){
			// An item is added once for each matching entry in needTypes, so duplicate types
			// produce duplicate results.
			for(int type:needTypes){
				if(item.getType() == type){
					result.add(item.getTimeId());
				}
			}
		}
		return result;
	}
		
	public List<String> getAllSubSwinlaneNameList(TCDImageItem item){
		List<String> result = new ArrayList<String>();
		// Returns the texts of the swimlane items whose ids this item lists, in that list's order.
		for(TCDImageItem t : this.getImageItemListByTimeIds(item.getBeIncludeBySwinlaneList())){
			result.add(t.getText());
		}
		return result;
	}

	public List<TCDImageItem> getAllImageItemByType(int[] needTypes){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		List<TCDImageItem> allItem = this.getAllImageItem();
		for(TCDImageItem item:allItem){
			for(int type:needTypes){
				if(item.getType() == type){
					result.add(item);
				}
			}
		}
		return result;
	}
	
	//重载（对给定list筛选）
	public List<TCDImageItem> getAllImageItemByType(List<TCDImageItem> list,int[] needTypes){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		for(TCDImageItem item:list){
			for(int type:needTypes){
				if(item.getType() == type){
					result.add(item);
				}
			}
		}
		return result;
	}
	
	/**
	 * Single-type variant, used here to find begin and end items.
	 */
	public List<TCDImageItem> getAllImageItemByType(int needType){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		List<TCDImageItem> allItem = this.getAllImageItem();
		for(TCDImageItem item:allItem){
			if(item.getType() == needType){
				result.add(item);
			}
		}
		return result;
	}
	
	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public List<TCDImagePath> getAllTCDImagePathList() {
		List<TCDImagePath> result = new ArrayList<TCDImagePath>();
		// Order follows allImagePathList; an id missing from the map yields a null entry.
		for(String timeId:allImagePathList){
			result.add(allImagePathMap.get(timeId));
		}
		return result;
	}

	public List<TCDImageItem> getTCDItemSequenceByTCDImagePath(TCDImagePath tip){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		TCDImageItem temp = null;
		for(String timeId:tip.getItemSequenceList()){
			temp = allImageItemMap.get(timeId);
			// Condition items are left out of the returned sequence.
			if(temp.getType() == IShape.TYPE_CONDITION){
				continue;
			}
			result.add(allImageItemMap.get(timeId));
		}
		return result;
	}
	
	public List<TCDImageItem> getImageItemListByTimeIds(List<String> itemSequenceList){
		List<TCDImageItem> result = new ArrayList<TCDImageItem>();
		for(String id:itemSequenceList){
			// An unknown id adds null, which keeps the result aligned position for position with
			// the input.
			result.add(allImageItemMap.get(id));
		}
		return result;
	}

	public Map<String, TCDScriptInfo> getAllScriptInfoMap() {
		return allScriptInfoMap;
	}

	public void setAllScriptInfoMap(Map<String, TCDScriptInfo> allScriptInfoMap) {
		this.allScriptInfoMap = allScriptInfoMap;
	}

	public Map<String, String> getBandRelationMap() {
		return bandRelationMap;
	}

	public void setBandRelationMap(Map<String, String> bandRelationMap) {
		this.bandRelationMap = bandRelationMap;
	}
}

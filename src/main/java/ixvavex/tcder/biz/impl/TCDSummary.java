/*
 * Serializable holder for the selections of one session (project, requirement, binding info, image
 * bean, item, path, scene bean and test case), along with the user name, the search cache and the
 * language. Every slot is an untyped Object with a plain getter and setter, so callers must cast
 * what they read back. Only the language slot has extra logic, mapping the stored short code to a
 * locale-style string.
 */
package ixvavex.tcder.biz.impl;

import java.io.Serializable;

public class TCDSummary implements Serializable
{

	/**
	 * 默认序列化id
	 */
	private static final long	serialVersionUID		= 1L;

	private Object		current_projectId			= null;						//项目id

	private Object		current_requiremenId		= null;						//需求id

	private Object		current_SBI					= null;						//SCriptBandingInfo实例

	private Object		current_imageBean			= null;						//ImageBean 实例

	private Object		current_imageItem			= null;						//ImageItem实例

	private Object		current_imagePath			= null;						// ImagePath实例

	private Object		current_sceneBean			= null;						// SceneBean实例

	private Object		current_tcdTestCase			= null;						//测试用例

	/**
	 * Stored as an Object like the other slots, and no type is enforced here.
	 */
	private Object		current_userName			= null;

	private Object		searchInfo;															//搜索缓存

	/**
	 * Holds whatever was set, typically a short code such as "zn" or "en" that getUserLangByString
	 * translates.
	 */
	private Object		userLang;


	public Object getUserLang()
	{
		return userLang;
	}

	/**
	 * "zn" maps to "zn_CN" and "en" maps to "en_US". Null or any other value, including a
	 * non-String object, falls back to "zn_CN".
	 */
	public String getUserLangByString()
	{
		if(userLang!=null)
		{
			if(userLang.equals("zn"))
			{
				return "zn_CN";
			}
			else if(userLang.equals("en"))
			{
				return "en_US";
			}
		}
		return "zn_CN";
	}
	/**
	 * Accepts any object without checking it, and unrecognised values only surface as the "zn_CN"
	 * fallback.
	 */
	public void setUserLang(Object userLang)
	{
		this.userLang = userLang;
	}

	public Object getSearchInfo()
	{
		return searchInfo;
	}

	/**
	 * The cached search state is stored as given, and this class never reads it itself.
	 */
	public void setSearchInfo(Object searchInfo)
	{
		this.searchInfo = searchInfo;
	}

	public Object getCurrent_projectId()
	{
		return current_projectId;
	}

	public void setCurrent_projectId(Object currentProjectId)
	{
		current_projectId = currentProjectId;
	}

	public Object getCurrent_requiremenId()
	{
		return current_requiremenId;
	}

	public void setCurrent_requiremenId(Object currentRequiremenId)
	{
		current_requiremenId = currentRequiremenId;
	}

	public Object getCurrent_SBI()
	{
		return current_SBI;
	}

	public void setCurrent_SBI(Object currentSBI)
	{
		current_SBI = currentSBI;
	}

	public Object getCurrent_imageBean()
	{
		return current_imageBean;
	}

	public void setCurrent_imageBean(Object currentImageBean)
	{
		current_imageBean = currentImageBean;
	}

	public Object getCurrent_imageItem()
	{
		return current_imageItem;
	}

	public void setCurrent_imageItem(Object currentImageItem)
	{
		current_imageItem = currentImageItem;
	}

	public Object getCurrent_imagePath()
	{
		return current_imagePath;
	}

	public void setCurrent_imagePath(Object currentImagePath)
	{
		current_imagePath = currentImagePath;
	}

	public Object getCurrent_sceneBean()
	{
		return current_sceneBean;
	}

	public void setCurrent_sceneBean(Object currentSceneBean)
	{
		current_sceneBean = currentSceneBean;
	}

	public Object getCurrent_tcdTestCase()
	{
		return current_tcdTestCase;
	}

	public void setCurrent_tcdTestCase(Object currentTcdTestCase)
	{
		current_tcdTestCase = currentTcdTestCase;
	}

	public Object getCurrent_userName()
	{
		return current_userName;
	}

	public void setCurrent_userName(Object currentUserName)
	{
		current_userName = currentUserName;
	}

}

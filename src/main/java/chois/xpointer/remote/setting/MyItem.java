/*
 * Holds an int icon value and a String name as a mutable pair, with a getter and setter for each.
 */
package chois.xpointer.remote.setting;

public class MyItem {
	int Icon;
	String Name;
	
	public MyItem(int aIcon, String aName){
		Icon = aIcon;
		Name = aName;
	}
	
	public int getIcon(){
		return Icon;
	}
	
	public void setIcon(int aIcon){
		Icon = aIcon;
	}
	
	public String getName(){
		return Name;
	}
	
	public void setName(String aName){
		Name = aName;
	}
}

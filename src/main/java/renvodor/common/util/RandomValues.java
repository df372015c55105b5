package renvodor.common.util;

import java.util.Date;
import java.util.Random;

public class RandomValues {
	
	/**
	 * Shared by every method, so each method is synchronized on the class.
	 */
	private static Random ran=new Random();
	/**
	 * 获取指定范围的随机数.
	 * @param minValue 最小值.
	 * @param maxValue 最大值.
	 * @return 随机数.
	 */
	public synchronized static int getInt(int minValue,int maxValue)
	{
	  int value=ran.nextInt();
	  maxValue++;
	  // Inclusive range: getInt(1,6) takes abs of a remainder in -5..5, giving 0..5, then 1..6.
	  // Equal bounds always return minValue.
	  return Math.abs(value%(maxValue-minValue))+minValue;
	}
	/**
	 * 返回一个随机数.
	 * @return 随机数.
	 */
	public synchronized static int getInt()
	{
		int value=ran.nextInt();
		return value;
	}
	/**
	 * 获取一组随机数
	 * @param length 长度
	 * @param minValue 最小值
	 * @param maxValue 最大值.
	 * @return 随机数组.
	 */
	public synchronized static int[] getInts(int length,int minValue,int maxValue)
	{
	    int[] ints=new int[length];
	    maxValue++;
	    for(int i=0;i<length;i++)
	    {
	    	ints[i]=ran.nextInt();
	    	ints[i]=Math.abs(ints[i]%(maxValue-minValue))+minValue;
	    }
	    return ints;
	}
	/**
	 * 生成一个随机的Long值.
	 * @return 随机的Long值.
	 */
	public synchronized static long  getLong()
	{
		return ran.nextLong();
	}
	/**
	 * 生成随机的Long序列值.
	 * @param length 序列长度.
	 * @return 长整型序列.
	 */
	public synchronized static long[] getLongs(int length)
	{
		long[] longs=new long[length];
		for(int i=0;i<length;i++)
		{
		    longs[i]=ran.nextLong();
		}
		return longs;
	}
	
	/**
	 * 随机 获取一个布尔值.
	 * @return 布尔值.
	 */
	public synchronized static boolean getBoolean()
	{
		return ran.nextBoolean();
	}
	/**
	 * 随机获取一组布尔数.
	 * @param length 长度
	 * @return 布尔数组
	 */
	public synchronized static boolean[] getBooleans(int length)
	{
		boolean[] values=new boolean[length];
		for(int i=0;i<length;i++)
		{
			values[i]=ran.nextBoolean();
		}
		return values;
	}
	/**
	 *  返回由大写字母A~Z组成的字符串
	 * @param length 字符的个数.
	 * @return 指定长度的大写的字符串.
	 */
	public synchronized static String getString(int length)
	{
	    byte[] bytes=new byte[length];
		//产生一组26个字母的byte数组.
	    int mod=26;
	    ran.nextBytes(bytes);
	    for(int i=0;i<bytes.length;i++)
	    {
	    	byte aByte=bytes[i];
	    	// Any byte modulo 26 lies in -25..25, its abs in 0..25, and adding 65 gives the ASCII
	    	// codes of A..Z.
	    	bytes[i]=(byte)(Math.abs(aByte%mod)+65);
	    }
	    return new String(bytes);
	}
	/**
	 * 返回一组由大写字母A~Z组成的字符串.
	 * @param preLength 每个字符串的长度.
	 * @param length 字符串的个数.
	 * @return 字符串数组.
	 */
	public synchronized static String[] getStrings(int preLength,int length)
	{
		String[] values=new String[length];
		for(int i=0;i<length;i++)
		{
		    values[i]=getString(preLength);	
		}
		return values;
	}
	/**
	 * 获取由时间戳和随机大写字母组成的ID.
	 * @return ID 信息
	 */
	public synchronized static String getRandomID()
	{
		Date date=new Date();
		String timeStr=String.valueOf(date.getTime());
		// Longer than 13 digits keeps characters 1 to 12. A 12-digit time gains one digit 0..8, an
		// 11-digit time gains 0..98.
		if(timeStr.length()>13)
		{
			timeStr=timeStr.substring(1,13);
		}else if((13-timeStr.length())==1)
		{
			timeStr+=ran.nextInt(9);
		}else if((13-timeStr.length())==2)
		{
			timeStr+=ran.nextInt(99);
		}
		// A 13-digit time plus 19 letters makes a 32-character ID.
		String values=timeStr+getString(19);
		return values;
		
	}


}

/*
 * Reads a level's TMX asset as a DOM document to pull out its gameplay properties without building
 * the tile map. read first resets every public field to its default. It then scans all property
 * elements, matching names case-insensitively, and parses values into the goal type, attempt
 * count, star thresholds, egg count and help counts. Missing star thresholds are derived from the
 * attempt count, and levelLoaded is set only when the whole pass finishes. getStarLimit turns a
 * threshold into an attempt limit and needs read to have run first.
 */
package com.torneto.jellymonsters.TMX;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.LevelManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TMXPreReader {

	public boolean levelLoaded=false;
	public Integer[] helpsNb;
	public int nbEggs = 0;
	public int nbAttempts = 20;
	public List<Integer> nbAttemptsStars;
	public int goalType = LevelManager.TYPE_TARGET;
	/**
	 * Asset path given to the most recent read call.
	 */
	public String actual="";
	
	public void read(String file)
	{
		actual=file;
		// Resetting first keeps a previously read level's values from carrying over when this file
		// lacks a property.
		goalType = LevelManager.TYPE_TARGET;
		nbAttempts = 20;
		// -1 marks a threshold the file did not give; such entries are filled in after the scan.
		nbAttemptsStars = new ArrayList<Integer> (3);
		nbAttemptsStars.add(-1);
		nbAttemptsStars.add(-1);
		nbAttemptsStars.add(-1);
		levelLoaded=false;
		nbEggs=0;
		helpsNb = null;
		try {
	
			Document doc;
			try (InputStream fXmlFile = (GameActivity.get().getAssets().open(file))) {
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
				doc = dBuilder.parse(fXmlFile);
			}
			
			//optional, but recommended
			doc.getDocumentElement().normalize();

			// Every property element in the document is scanned wherever it sits, so when a name
			// appears twice the later one in document order wins.
			NodeList nList = doc.getElementsByTagName("property");

			System.out.println("-LevelPreload-");
			
			for (int temp = 0; temp < nList.getLength(); temp++) {

				Node nNode = nList.item(temp);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) {

					Element eElement = (Element) nNode;

					System.out.println(eElement.getAttribute("name").toLowerCase());
					
					if ( eElement.getAttribute("name").toLowerCase().compareTo("goaltype")==0 )
					{
						// A value other than target or eggs leaves the default target goal.
						if (eElement.getAttribute("value").toLowerCase().compareTo("target")==0)
							goalType=LevelManager.TYPE_TARGET;
						else if (eElement.getAttribute("value").toLowerCase().compareTo("eggs")==0)
							goalType=LevelManager.TYPE_EGGS;
					}
					else if ( eElement.getAttribute("name").toLowerCase().compareTo("nbattempts")==0 )
					{
						// An unparsable number is only logged, and the default or earlier value
						// stays.
						try {
							nbAttempts=Integer.parseInt(eElement.getAttribute("value"));
						} catch (Exception e) {
							System.out.println("-LevelPreload- Attempts noT INT");
						}
					}
					else if ( eElement.getAttribute("name").toLowerCase().compareTo("nb1star")==0 )
					{
						try {
							nbAttemptsStars.set(0,Integer.parseInt(eElement.getAttribute("value")));
						} catch (Exception e) {
							System.out.println("-LevelPreload- Attempts noT INT");
						}
					}
					else if ( eElement.getAttribute("name").toLowerCase().compareTo("nb2star")==0 )
					{
						try {
							nbAttemptsStars.set(1,Integer.parseInt(eElement.getAttribute("value")));
						} catch (Exception e) {
							System.out.println("-LevelPreload- Attempts noT INT");
						}
					}
					else if ( eElement.getAttribute("name").toLowerCase().compareTo("nb3star")==0 )
					{
						try {
							nbAttemptsStars.set(2,Integer.parseInt(eElement.getAttribute("value")));
						} catch (Exception e) {
							System.out.println("-LevelPreload- Attempts noT INT");
						}
					}
					else if ( eElement.getAttribute("name").toLowerCase().compareTo("nbeggs")==0 )
					{
						try {
							nbEggs=Integer.parseInt(eElement.getAttribute("value"));
						} catch (Exception e) {
							System.out.println("-LevelPreload- Eggs noT INT");
						}
					}
					else if ( eElement.getAttribute("name").toLowerCase().compareTo("helpnb")==0 )
					{
						try {
							// Values are semicolon-separated integers, e.g. "2;0;1" gives {2, 0,
							// 1}. If one part fails to parse, that part and those after it stay
							// null in the array.
							String helps[] = eElement.getAttribute("value").split(";");
							if (helps.length>0)
							{
								helpsNb = new Integer[helps.length];
								for (int i=0;i<helps.length;i++)
								{
									helpsNb[i] = Integer.parseInt(helps[i]);
								}
							}
						} catch (Exception e) {
							System.out.println("-LevelPreload- Eggs noT INT");
						}
					}
				}
			}
			
			// With the default 20 attempts the derived thresholds are 20/2+1 = 11, 20/3+1 = 7 and
			// 20/5 = 4, using integer division.
			if (nbAttemptsStars.get(0)==-1)
				nbAttemptsStars.set(0,nbAttempts/2+1);
			if (nbAttemptsStars.get(1)==-1)
				nbAttemptsStars.set(1,nbAttempts/3 +1);
			if (nbAttemptsStars.get(2)==-1)
				nbAttemptsStars.set(2,nbAttempts/5 );
			
			// Any earlier failure, such as a missing asset or malformed XML, is printed and leaves
			// levelLoaded false with unset thresholds still at -1.
			levelLoaded = true;
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }	
	    
	}
	
	public int getStarLimit(int stars)
	{
		// stars runs from 1 to 3. With 20 attempts and thresholds 11, 7 and 4, this returns 9, 13
		// and 16.
		return nbAttempts - nbAttemptsStars.get(stars-1);
	}
}

/*
 * A square tile for one multiplayer participant, holding a translucent background, a smiley
 * sprite, the name and a win counter. The background colour shows the state: green after addWin,
 * blue after readyforreplay, red after disconected, and black again after reset. Whichever of
 * these was called last sets the colour. reset clears both flags but keeps the win count.
 */
package com.torneto.lib.scenes.multiplayer;

import com.google.android.gms.games.multiplayer.Participant;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.managers.MultiplayerManager;
import com.torneto.lib.tools.Tools;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class MultiPlayerBoxParticipant extends Entity {
	protected Rectangle colorbg;
	public Participant participant;
	protected String name;
	Sprite smiley;
	protected String feeling;
	int winnb = 0;
	Text win;
	public boolean readyforreplay = false;
	public boolean disconnected = false;
	

	public MultiPlayerBoxParticipant(Participant participant){
		this.participant = participant;
		
		// The tile is a square whose side is 12% of the screen height, e.g. 96 px on an 800 px
		// tall screen.
		this.setSize(JustGameActivity.getHeight()*0.12f, JustGameActivity.getHeight()*0.12f);
		
		colorbg = new Rectangle(this.getWidth()*0.5f, this.getWidth()*0.5f, this.getWidth(), this.getHeight(), JustGameActivity.get().getVertexBufferObjectManager());
		colorbg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		colorbg.setColor(0,0,0,0.5f);
		// Puts the tile at the top centre of the screen, with its centre half a side below the top
		// edge.
		this.setY(JustGameActivity.getHeight()- (this.getHeight()*0.5f));
		this.setX(JustGameActivity.getWidth()*0.5f);
		
		this.attachChild(colorbg);
		
		this.setFeeling("smile");

		if (participant!=null){
			if (participant.getPlayer() != null)
				name = participant.getPlayer().getDisplayName();
			else
				name = participant.getDisplayName();
			
			name = participant.getDisplayName();
			// Names longer than 10 characters are cut to their first 10. A null participant shows
			// "Unknown" instead.
			if (name.length()>10)
				name = name.substring(0, 10);
		}
		else 
			name = "Unknown";
		
		Text textname = new Text(this.getWidth()*0.5f, this.getHeight()*0.2f, JustGameActivity.getTexturemanager().mNormalFont, name, JustGameActivity.get().getVertexBufferObjectManager());
		textname.setScale(0.5f);
		this.attachChild(textname);
		
		// The win counter text is created with room for 3 characters.
		win = new Text(this.getWidth()*0.8f, this.getHeight()*0.6f, JustGameActivity.getTexturemanager().mNormalFont, "0", 3, JustGameActivity.get().getVertexBufferObjectManager());
		win.setScale(0.8f);
		this.attachChild(win);
	}

	public void setFeeling(String feeling) {
		// The sprite is rebuilt only when the feeling changes. The first call always builds it,
		// since no feeling is stored yet. The old sprite is removed first, so only one smiley
		// stays attached.
		if (this.feeling==null || feeling.compareTo(this.feeling)!=0) {
			this.feeling = feeling;
			if (smiley != null)
				Tools.removeEntity(smiley);
			smiley = new Sprite(this.getWidth()*0.3f, this.getHeight()*0.6f, JustGameActivity.getTexturemanager().getTexture(MultiplayerManager.getSmiley(this.feeling),48), JustGameActivity.get().getVertexBufferObjectManager());
			this.attachChild(smiley);
		}
	}
	
	public void addWin(){
		winnb++;
		win.setText(String.valueOf(winnb));
		colorbg.setColor(0,1,0,0.5f);
	}
	
	@Override
	public void reset(){
		colorbg.setColor(0,0,0,0.5f);
		readyforreplay = false;
		disconnected = false;
	}
	public void disconected(){
		colorbg.setColor(1,0,0,0.5f);
		disconnected = true;
	}
	
	public void readyforreplay(){
		colorbg.setColor(0,0,1,0.5f);
		readyforreplay = true;
	}

}

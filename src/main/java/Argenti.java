/*
 * Builds a monoalphabetic substitution from a keyword and applies it live to a message.
 * construit_table fills codage with the key's distinct letters in order, then the remaining
 * letters in a fixed mixed order, and ends by calling crypte. crypte maps each message letter
 * through codage. Text listeners re-encrypt when the message changes, and rebuild the table and
 * repaint when the key changes. paint shows the alphabet in two halves, A–M and N–Z, each above
 * its substitutes.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class Argenti extends Applet implements TextListener
{
	TextField clé;
	TextArea clair;
	TextArea crypter;
	String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	String code="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * codage[i] is the substitute for alphabet letter i; ' ' marks a slot not yet filled while the
	 * table is built.
	 */
	char codage[]=new char[26];
Font police_exterieure;
Font police_interieure;
Image dessin;
Image le_fond;

public void construit_table()
{
	String key=clé.getText().toUpperCase();
	for (int y=0; y<26; y++)
	{
		codage[y]=' ';
	}
	for (int y=0; y<key.length(); y++)
	{
		char c=key.charAt(y);
		if (alphabet.indexOf(c)>=0)
		{
			boolean present=false;
			int z=0;
			// Scans the filled prefix; z stops at the first blank slot, where a new letter goes,
			// unless the letter is already present. For example, "CLYTEMNESTRE" yields C L Y T E M
			// N S R.
			while ((present==false) && (z<26) && (codage[z]!=' '))
			{
				if (c==codage[z])
				{
					present=true;
				}
				else
				{
					z++;
				}
			}
			if ((present==false) && (z<26))
			{
				codage[z]=c;
			}
		}
	}	
	
	// Ajoute le reste de l'alphabet dans un ordre mélangé fixe
	String melange="LOEWNGUTHPASCJZYXDVFIMRQKB";
	for (int y=0; y<melange.length(); y++)
	{
		char c=melange.charAt(y);
		boolean present=false;
		int z=0;
		while ((present==false) && (z<26) && (codage[z]!=' '))
		{
			if (c==codage[z])
			{
				present=true;
			}
			else
			{
				z++;
			}
		}
		if ((present==false) && (z<26))
		{
			codage[z]=c;
		}
	}	
	code="";
	for (int y=0; y<26; y++)
	{
		code+=codage[y];
	}
	crypte();
}

public void crypte()
{
	String s=clair.getText().toUpperCase();
	String resultat="";
	// lpos counts every input character, spaces and newlines included, so a line break follows
	// each 29 input characters, not 29 output letters.
	int lpos=0;
	int a=0;
	int lmax=32;
	for (int i=0; i<s.length(); i++)
	{
		char c=s.charAt(i);
		a=alphabet.indexOf(c);
		if (a>=0)
		{
			// Non-letters are dropped from the output, so "L'AMOUR" yields seven substitute
			// letters.
			resultat+=codage[a];
		}
		lpos++;
		if (lpos>(lmax-4))
		{
			resultat+="\n";
			lpos=0;
		}
	}
	crypter.setText(resultat);
}

public String getAppletInfo()
{
	return "Titre : Chiffre de Playfair \nEcrit par: XYZ, 08/2000 \n";
}

public void init()
{
	this.setBackground(Color.white);
	police_exterieure=new Font("Monospaced", Font.BOLD, 16);
	police_interieure=new Font("Dialog", Font.PLAIN, 12);
	dessin=this.createImage(390,420);

	// Identity mapping until construit_table runs at the end of init.
	for (int y=0; y<26; y++)
	{
		codage[y]=alphabet.charAt(y);
	}

	MediaTracker mediaTracker = new MediaTracker(this);

	le_fond=this.getImage(this.getCodeBase(),"fond.gif");
	if (le_fond!=null)
	{
		mediaTracker.addImage(le_fond,0);

		try {
        	mediaTracker.waitForID(0);
    	} catch (InterruptedException e) {
			le_fond=null;
    	}
	}

	this.setLayout(null);

	// Création de la zone de Cle

	clé = new TextField("",40);
	clé.setText("CLYTEMNESTRE");
	this.add(clé);
	clé.setBounds(50,20,300,20);

	// Création de la fenetre pour le clair
	clair = new TextArea("", 10,80);
	this.add(clair);
	clair.setBounds(50,150,300,100);


	// Création de la fenetre pour le code
	crypter = new TextArea("", 10,80);
	this.add(crypter);
	crypter.setBounds(50,260,300,100);
	crypter.setEditable(false);
	crypter.setFont(police_exterieure);

	// remplissage des zones de textite
	String s="";
	s+="Apres qu'Agamemnon eut sacrifie Iphigenie afin d'\n";
	s+="obtenir des vents favorables pour partir vers Troie,\n";
	s+="l'amour de Clytemnestre pour son mari se changea \n";
	s+="en haine. Pendant qu'il dirigeait les forces grecques \n";
	s+="lors de la guerre de Troie, elle prit Egisthe pour\n";
	s+="amant. Quand Agamemnon revint triomphant avec \n";
	s+="la princesse troyenne Cassandre, Clytemnestre\n";
	s+="chercha à se venger de la mort d'Iphigénie et,\n";
	s+="avec l'aide d'Egisthe, elle assassina son mari \n";
	s+="et sa maîtresse troyenne. Avec son amant, elle \n";
	s+="regna pendant sept ans jusqu'au moment ou ils \n";
	s+="furent a leur tour tués par Oreste, a qui le dieu\n";
	s+="Apollon avait ordonné de venger la mort de son \n";
	s+="pere.";
	clair.setText(s);

	// Listeners are added after the initial setText calls, so filling the fields raises no events.
	clé.addTextListener(this);
	clair.addTextListener(this);

	// construit le tableau de codage
	construit_table();
}

public void paint(Graphics g)
{
	// Draws into the offscreen image dessin, then copies it to the screen in one drawImage.
	Graphics gg=dessin.getGraphics();

	if (le_fond!=null)
	{
		int h=le_fond.getHeight(this);
		int l=le_fond.getWidth(this);
		if ((h>0) && (l>0))
		{
			int x=0,y=0;
			while (y < 420)
			{
   				while (x < 420)
      			{
      				gg.drawImage(le_fond,x,y,l,h,this);
      				x+=l;
      			}
      			x=0;
      			y+=h;
      		}
		}
	}

	gg.setFont(police_interieure);	
	gg.setColor(Color.black);
	gg.drawString("Clé : ", 5,30);
	gg.drawString("Clair : ", 5,160);
	gg.drawString("Crypté : ", 5,270);
	gg.setColor(Color.blue);
	gg.drawString("Clair : ",5,60);
	gg.drawString("Clair : ",5,110);
	gg.setColor(Color.red);
	gg.drawString("Crypté : ", 5,80);
	gg.drawString("Crypté : ", 5,130);
	gg.setFont(police_exterieure);	
	// 13 columns 22 px apart: y=60 holds A–M, y=80 their substitutes, y=110 N–Z and y=130 theirs.
	for (int i=0; i<13; i++)
	{
		char c=alphabet.charAt(i);
		gg.setColor(Color.blue);
		gg.drawString(String.valueOf(c),70+i*22,60);
		gg.drawString(String.valueOf(alphabet.charAt(i+13)),70+i*22,110);
		gg.setColor(Color.red);
		gg.drawString(String.valueOf(codage[i]),70+i*22,80);
		gg.drawString(String.valueOf(codage[i+13]),70+i*22,130);
	}
	
	gg.dispose();
	g.drawImage(dessin,0,0,390,420,Color.white,null);
}

public void start()
{
}

public void stop()
{
}

public void textValueChanged(TextEvent a)
{
	if (a.getSource()==clair)
	{
		crypte();
	}
	else if (a.getSource()==clé)
	{
		// construit_table itself calls crypte, so a key change also re-encrypts the message.
		construit_table();
		repaint();
	}
} 

}

/*
 * Animates an autokey Vigenère cipher in an applet. A button press captures the upper-cased
 * message and the filtered key, then a background thread handles one character every 100 ms,
 * enciphering or deciphering it through a table of 26 rotated alphabets. Each plaintext letter,
 * whether typed or recovered, is appended to the key. The worker thread and the AWT event thread
 * share pos, ligne, col, tcle and tcrypte, and the Dessin canvas reads ligne, col and tcle to
 * highlight the table. Stopping is cooperative: setting monprocessus to null makes the run loop
 * leave at its next check.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AVigenere extends Applet implements ActionListener, Runnable
{
	TextArea clair;
	TextArea crypter;
	TextField cle;
	
	String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * carre[i] is the alphabet rotated left by i, so the row for key letter K starts with K.
	 */
	String[] carre;
	String tclair="";
	String tcrypte="";
	String tcle="";
		
Font police_exterieure;
Font police_interieure;
Image dessin;
Image le_fond;

Button bcrypte;
Button bdecrypte;
boolean crypte=false;
boolean decrypte=false;

Dessin le_canvas;
ScrollPane défilement;

Thread monprocessus;

/**
 * ligne indexes tcle at the key letter in use, and col is the alphabet index of the table column
 * being read; -1 in either means nothing is highlighted.
 */
int ligne=-1;
int col=-1;	
/**
 * lpos counts output letters on the current line of tcrypte; pos is the index in tclair of the
 * next character to process.
 */
int lpos=0;
int pos=0;

/**
 * Decides whether a press on either button starts a run or stops the one in progress.
 */
boolean en_cours=false;

public void actionPerformed(ActionEvent ae)
{
	if (ae.getSource() == bcrypte)
	{
		if (en_cours)
		{
			pos=0;
			lpos=0;
			ligne=-1;
			col=-1;
			// Dropping the reference ends the worker, because run loops only while monprocessus is
			// its own thread.
			monprocessus=null;
			bcrypte.setLabel("Crypter");		
			bdecrypte.setEnabled(true);
			clair.setEditable(true);
			cle.setEditable(true);
			en_cours=false;		
		}
		else
		{
			pos=0;
			lpos=0;
			ligne=-1;
			col=-1;			
			// The key is filtered first so that tcle holds only A–Z letters, and at least one,
			// before the worker reads it.
			calcule_cle();
			tclair=clair.getText().toUpperCase().trim();
			tcrypte="";

			monprocessus = new Thread(this);
			monprocessus.start();
			
			bcrypte.setLabel("Stop");
			bdecrypte.setEnabled(false);
			clair.setEditable(false);
			cle.setEditable(false);			
			en_cours=true;
			crypte=true;
			decrypte=false;		
		}
	}
	else if (ae.getSource() == bdecrypte)
	{
		if (en_cours)
		{
			pos=0;
			lpos=0;
			ligne=-1;
			col=-1;			
			monprocessus=null;
			bdecrypte.setLabel("Décrypter");
			bcrypte.setEnabled(true);
			clair.setEditable(true);
			cle.setEditable(true);
			en_cours=false;			
		}
		else
		{
			pos=0;
			lpos=0;
			ligne=-1;
			col=-1;			
			calcule_cle();
			tclair=clair.getText().toUpperCase().trim();
			tcrypte="";

			monprocessus = new Thread(this);
			monprocessus.start();
					
			bdecrypte.setLabel("Stop");
			bcrypte.setEnabled(false);
			clair.setEditable(false);
			cle.setEditable(false);			
			en_cours=true;
			crypte=false;
			decrypte=true;					
		}
	}
}

public void calcule_cle()
{
	// Keeps only letters A–Z from the key, so "p-o e" becomes "POE", and writes the filtered key
	// back into the field.
	String s=cle.getText().toUpperCase().trim();
	tcle="";
	for (int i=0; i<s.length(); i++)
	{
		char c= s.charAt(i);
		if (alphabet.indexOf(c)>=0)
		{
			tcle+=c;
		}
	}
	cle.setText(tcle);
	if (tcle.length()==0)
	{
		// The fallback is applied after setText, so the field may show empty while tcle is "A";
		// this guarantees tcle.charAt(ligne) always finds a letter.
		tcle="A";
	}
	le_canvas.repaint();
}

public String getAppletInfo()
{
	return "Titre : Carré de Vigenere (version autoclave) \nEcrit par: XYZ, 11/2000 \n";
}

public void init()
{
	this.setBackground(Color.white);
	police_exterieure=new Font("DialogInput", Font.BOLD, 11);
	police_interieure=new Font("Serif", Font.PLAIN, 12);
	dessin=this.createImage(300,400);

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

	cle = new TextField("",30);
	this.add(cle);
	cle.setBounds(70,10,330,20);
	cle.setText("POE");


	// Création de la fenetre pour le clair
	clair = new TextArea("", 10,80);
	this.add(clair);
	clair.setBounds(70,40,330,80);


	// Création de la fenetre pour le code
	crypter = new TextArea("", 10,80);
	this.add(crypter);
	crypter.setBounds(70,300,330,100);
	crypter.setEditable(false);

	// remplissage des zones de textite
	String s="";
	s+="Once upon a midnight dreary, while I pondered, weak and weary,\n";
	s+="Over many a quaint and curious volume of forgotten lore,\n";
	s+="While I nodded, nearly napping, suddenly there came a tapping;\n";
	s+="As of some one gently rapping, rapping at my chamber door.\n\n";

	s+="(Une fois, par un minuit lugubre, tandis que je m'appesantissais,\n";
	s+="faible et fatigué sur maint curieux volume d'un savoir oublié,\n";
	s+="tandis que je dodelinais la tete, somnolant presque, soudain se\n";
	s+="fit un heurt comme de quelqu'un frappant doucement, frappant à la\n";
	s+="porte de ma chambre)";
	clair.setText(s);

	carre=new String[26];
	for (int i=0; i<26; i++)
	{
		// For example, i=1 gives "BCDEFGHIJKLMNOPQRSTUVWXYZA".
		carre[i]=alphabet.substring(i,26)+alphabet.substring(0,i);
	}
	

	// Affichage du carré de Vigenere
	
	défilement=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
	défilement.setSize(530,90);

	le_canvas=new Dessin(this);
	le_canvas.setSize(300,400);

	défilement.add(le_canvas);
	this.add(défilement);
	défilement.setBounds(70,130,330,160);
	le_canvas.setSize(300,400);
	défilement.setLocation(70,130);

	// Création des boutons
	bcrypte = new Button("Crypter");
	bcrypte.setBounds(10,405,60,20);
	this.add(bcrypte);

	bdecrypte = new Button("Décrypter");
	bdecrypte.setBounds(80,405,60,20);
	this.add(bdecrypte);	

	bcrypte.addActionListener(this);
	bdecrypte.addActionListener(this);
	
	en_cours=false;

	calcule_cle();

}

public void paint(Graphics g)
{
       update(g);
}

public void run()
{

	// Traite un caractère toutes les 100 ms
	Thread th=Thread.currentThread();
	// Each pass sleeps 100 ms and then processes at most one message character.
	while (monprocessus==th)
	{
		try {
			Thread.sleep(100);
		} catch (InterruptedException e)
		{
		}
		// Checked again after the sleep, so a stop pressed during the pause processes no further
		// letter.
		if (monprocessus!=th)
		{
			break;
		}
		if (crypte)
		{
			if (pos<tclair.length())
			{
				char c=tclair.charAt(pos);
				clair.select(pos,pos+1);
				clair.repaint();
				pos++;
				
				// Characters outside A–Z (spaces, punctuation, accented letters) advance pos but
				// produce no output and consume no key letter.
				int idx=alphabet.indexOf(c);
				if (idx>=0)
				{
					// Autokey: the plaintext letter joins the key, so after the typed key runs out
					// the message itself supplies the key letters.
					tcle+=c;
					cle.setText(tcle);
					col=idx;
					ligne++;
					if (ligne<0)
					{
						ligne=0;
					}
					if (ligne>=tcle.length())
					{
						ligne=0;
					}
					cle.select(ligne,ligne+1);

					char cc=tcle.charAt(ligne);
					int cl=alphabet.indexOf(cc);
					// Ciphertext is the key letter's row at the message letter's column, i.e.
					// (cl+col) mod 26; with key P(15) and message O(14) it gives index 3, D.
					char cr=carre[cl].charAt(col);
					tcrypte+=cr;
					lpos++;
					if (lpos>35)
					{
						tcrypte+="\n";
						lpos=0;
					}
					crypter.setText(tcrypte);
					// Rows are about 15–16 px apart, so this scrolls the active key row near the
					// top; cl=10 gives 100, and small cl clamps to 0.
					int a=cl*15-50;
					if (a<0)
					{
						a=0;
					}
					défilement.setScrollPosition(0,a);
				}
			}
			else
			{
				// Message exhausted: reset the cursors and restore the controls as a stop press
				// does.
				pos=0;
				ligne=-1;
				col=-1;			
				monprocessus=null;
				bcrypte.setLabel("Crypter");
				bdecrypte.setEnabled(true);
				clair.setEditable(true);
				cle.setEditable(true);
				en_cours=false;
			}
			le_canvas.repaint();
		}
		else if (decrypte)
		{
			if (pos<tclair.length())
			{
				char c=tclair.charAt(pos);
				clair.select(pos,pos+1);
				clair.repaint();
				pos++;
				
				if (alphabet.indexOf(c)>=0)
				{
					ligne++;
					if (ligne<0)
					{
						ligne=0;
					}
					if (ligne>=tcle.length())
					{
						ligne=0;
					}
					char cc=tcle.charAt(ligne);

					int cl=alphabet.indexOf(cc);
					// Deciphering finds where the ciphertext letter sits in the key row; with key
					// P and D it finds index 14, giving O.
					col=carre[cl].indexOf(c);
					char cr=alphabet.charAt(col);
					tcrypte+=cr;
					// The recovered plaintext is appended so the key grows exactly as it did
					// during encryption.
					tcle+=cr;
					cle.setText(tcle);
					cle.select(ligne,ligne+1);
					lpos++;
					if (lpos>35)
					{
						tcrypte+="\n";
						lpos=0;
					}
					crypter.setText(tcrypte);
					int a=cl*15-50;
					if (a<0)
					{
						a=0;
					}
					défilement.setScrollPosition(0,a);
				}
			}
			else
			{
				pos=0;
				ligne=-1;
				col=-1;			
				monprocessus=null;
				bdecrypte.setLabel("Décrypter");
				bcrypte.setEnabled(true);
				clair.setEditable(true);
				cle.setEditable(true);
				en_cours=false;			
			}
			le_canvas.repaint();
		}
	}
}
public void start()
{
}

public void stop()
{
}

/**
 * Tiles the background image over roughly 390×430 and then draws the field labels; paint delegates
 * here.
 */
public void update(Graphics g)
{
	g.setFont(police_interieure);
	if (le_fond!=null)
	{
		int h=le_fond.getHeight(this);
		int l=le_fond.getWidth(this);
		// Size is negative while unknown; requiring positive sizes also keeps the tiling loops
		// from never advancing.
		if ((h>0) && (l>0))
		{
			int x=0,y=0;
			while (y < 430)
			{
   				while (x < 390)
      			{
      				g.drawImage(le_fond,x,y,l,h,this);
      				x+=l;
      			}
      			x=0;
      			y+=h;
      		}
		}
	}

	g.drawString("Clé :", 5,25);
	g.drawString("Message :",5,55);
	g.drawString("Grille :",5,150);
	g.drawString("Chiffre :",5,310);
}

/**
 * Canvas that draws the Vigenère table into the applet's offscreen image dessin and then copies it
 * to the screen.
 */
static class Dessin extends Canvas
{

	private final AVigenere applet;

	Dessin(AVigenere monapplet)
	{
		applet=monapplet;
	}

	public void paint(Graphics g)
	{
		update(g);
	}

	public void update(Graphics g) 
	{
		int i=0;
		// Copied once so a single repaint uses consistent values while the worker thread changes
		// them.
		int ligne=applet.ligne, col=applet.col;
		
    	Graphics gg=applet.dessin.getGraphics();
    	gg.setFont(applet.police_exterieure);		
			
		// Affichage du fond
		gg.setColor(Color.white);
		gg.fillRect(0,0,300,400);

		// Grille de Vigenere
		for (int y=0; y<26; y++)
		{

			String ack=String.valueOf(y+1);

			gg.setColor(Color.black);
			gg.drawString(ack, 10, 10+y*16);
			gg.drawString(":",30,10+y*16);

			// Couleur
			if (applet.tcle.indexOf(applet.carre[y].charAt(0))>=0)
			{
				gg.setColor(Color.blue);
			}
			else
			{
				gg.setColor(Color.gray);
			}


			for (int x=0;x<26;x++)
			{
				char c1 = applet.carre[y].charAt(x);
				gg.drawString(String.valueOf(c1),40+x*10,10+y*16);
			}
		}

		// Met en rouge la ligne de la lettre de clé courante
		if ((ligne>=0) && (ligne<applet.tcle.length()))
		{
			// tcle holds only A–Z, so this row index is never negative.
			int y=applet.alphabet.indexOf(applet.tcle.charAt(ligne));
			gg.setColor(Color.red);
			for (int x=0;x<26;x++)
			{
				char c1 = applet.carre[y].charAt(x);
				gg.drawString(String.valueOf(c1),40+x*10,10+y*16);
			}				
		}

		// The current column is redrawn in black over every row, including the red key-row cell.
		if (col>=0)
		{
			gg.setColor(Color.black);
			for (int y=0; y<26; y++)
			{
				char c1 = applet.carre[y].charAt(col);
				gg.drawString(String.valueOf(c1),40+col*10,10+y*16);
			}		
		}

		gg.dispose();
		g.drawImage(applet.dessin,0,0,300,400,Color.white,null);
	}

}

}

/*
 * Animates a turning-grille cipher on a 6x6 grid. A background thread started by start() advances
 * one step every 200 ms. The two buttons only set the mode flags and reset the shared counters
 * pos, posc and tableau, which run() then consumes. To encrypt, each letter goes into the next
 * hole of the current grille position; after nine letters the grille turns, and after four turns
 * the filled 36-cell block is appended to the result. To decrypt, the cleaned text is read back
 * block by block in the same hole order, while update() draws the grid into an off-screen image.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

public class Fleissner extends Applet implements ActionListener, Runnable {

	// Attributs
	TextArea clair, crypter;
	/**
	 * tclair holds the working input for the current run, and tcrypte collects the finished output
	 * lines.
	 */
	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ", tclair="", tcrypte="";
	Font police_exterieure, police_interieure;
	Image dessin, le_fond;
	Button bcrypte, bdecrypte;
	/**
	 * At most one of these flags is set by the buttons, because starting one mode disables the
	 * other button; run() checks both on every tick.
	 */
	boolean crypte=false, decrypte=false;

	Thread monprocessus;
	Random  aleatoire;
	/**
	 * pos is the character index in tclair when encrypting and the 36-cell block index when
	 * decrypting; posc is the hole index 0..8 within the current grille position; tableau is the
	 * current row of tab, 0..3.
	 */
	int pos=0, posc=0,tableau=0;

	/**
	 * chaine is the current block in row-major order, with '*' marking unfilled cells; tabres
	 * holds the same cells as rows and columns for drawing, with ' ' for empty cells.
	 */
	char[]   chaine;
	char[][] tabres;
	// Positions (1 a 36) des trous de la grille pour chacune des quatre rotations
	int[][]  tab = { {2,4,6,11,15,20,23,30,34}, {9,12,16,19,24,27,29,32,36}, {3,7,14,17,22,26,31,33,35}, {1,5,8,10,13,18,21,25,28} } ;

	// La methode actionPerformed  de  l'interface ActionListener.
	// Méthode appelee quand une action est effectuee
	// sur un des composants de l'interface.
	public void actionPerformed(ActionEvent e) {

		// The same button starts a run and stops it, shown as "Stop" while running; both branches
		// reset the counters and grids so the next run starts at the first hole of the first
		// position.
		if (e.getSource() == bcrypte) {
			if (crypte) {
				bcrypte.setLabel("Crypter");
				bdecrypte.setEnabled(true);
				clair.setEditable(true);
				crypte = false ;
				posc  = 0;
				pos   = 0;
				tableau=0;
			}
			else {
				bcrypte.setLabel("Stop");
				bdecrypte.setEnabled(false);
				clair.setEditable(false);
				crypte = true ;
				posc   = 0;
				pos    = 0;
				tableau= 0;
			}
			// Encryption keeps spaces and punctuation, and run() skips them while still advancing
			// pos, so the highlight in clair follows the original text.
			tclair   = clair.getText().toUpperCase().trim();
			tcrypte  = ""; 
			for (int j=0; j<36; j++) chaine[j] = '*';
			for (int j=0; j<6; j++) {
				for (int p=0; p<6; p++) tabres[p][j]=' ';
			}
		}
		else if (e.getSource() == bdecrypte) {
			if (decrypte) {
				bdecrypte.setLabel("Décrypter");
				bcrypte.setEnabled(true);
				clair.setEditable(true);
				decrypte = false ;
				posc     = 0;
				pos      = 0;
				tableau  = 0;
			}
			else {
				bdecrypte.setLabel("Stop");
				bcrypte.setEnabled(false);
				clair.setEditable(false);
				decrypte = true ;
				posc     = 0;
				pos      = 0;
				tableau  = 0;
			}
			// Nettoyage du message
			tclair ="";
			// Decryption keeps only A to Z, so the offsets computed in run() index the ciphertext
			// letters directly.
			String temp = clair.getText().toUpperCase().trim();
			for (int j=0; j<temp.length(); j++) {
				char c = temp.charAt(j);
				if (alphabet.indexOf(c)>=0)tclair = tclair+c;
			}
			// The 21 appended spaces make tclair longer, so the bounds in run() allow a few reads
			// past the last letter, and those reads add spaces to the output.
			tclair = tclair +"                     ";
			tcrypte = ""; 
			for (int j=0; j<36; j++) chaine[j] = '*';
			for (int j=0; j<6; j++) {
				for (int p=0; p<6; p++) tabres[p][j]=' ';
			}
		}
		else return;
	}

	//  Méthode appelee pour donner des informations sur l'applet.
	public String getAppletInfo(){
		return "Titre : Grille de Fleissner \nEcrit par: XYZ, 11/2000 \n";
	}

	// La methode init () contient l'initialisation de l'applet.
	// Cette methode est appelae automatiquement lors du chargement.
	public void init() {

		setBackground(Color.white);
		police_exterieure = new Font("Monospaced",Font.BOLD,15);
		police_interieure = new Font("Serif",Font.PLAIN,12);
		// Off-screen buffer the size of the drawing area; update() paints into it and then copies
		// it to the screen.
		dessin = createImage(390, 430);
		MediaTracker tracker = new MediaTracker(this);
		// waitForID blocks until the background image has loaded; on an interrupt it is dropped,
		// so update() skips the tiling.
		le_fond = getImage(getCodeBase(), "fond.gif");
		if (le_fond != null) {
			tracker.addImage(le_fond, 0);
			try {
				tracker.waitForID(0);
			}
			catch (InterruptedException e) { le_fond = null;}
		}

		setLayout(null);
		chaine = new char[36];
		for (int p=0;p<36;p++) chaine[p]='*';
		tabres = new char[6][6];
		for (int j=0; j<6; j++) {
			for (int p=0; p<6; p++) tabres[p][j]=' ';
		}

		clair = new TextArea("",10,80); add(clair);
		clair.setBounds(70,25,300,100);

		crypter  = new TextArea("",10,80); add(crypter);
		crypter.setBounds(70,300,300,100);
		crypter.setEditable(false);
		crypter.setFont(new Font("Monospaced",Font.BOLD,11));

		String temp ="Dans un mois, dans un an, comment souffrirons-nous\n";
		temp = temp+"Seigneur que tant de mers me separent de vous ?\n";
		temp = temp+"Que le jour recommence et que le jour finisse\n";
		temp = temp+"Sans que jamais Titus puisse voir Berenice\n";
		temp = temp+"Sans que de tout le jour je puisse voir Titus ? \n";
		temp = temp+"\t\tRacine\n";
		clair.setText(temp);

		bcrypte = new Button("Crypter"); 
		bcrypte.setBounds(10,405,60,20);
		add(bcrypte);
		bdecrypte = new Button("Décrypter"); 
		bdecrypte.setBounds(80,405,60,20);
		add(bdecrypte);

		bcrypte.addActionListener(this);
		bdecrypte.addActionListener(this);
		aleatoire = new Random();
	}

	// Methode appelee pour (re-)afficher l'applet.
	public void paint(Graphics g) { update(g);}

	// Boucle du processus : avance d'une lettre a chaque pas
	public void run() {
		// Comparing against monprocessus lets stop() end this loop by setting it to null; the
		// thread exits at its next check after waking.
		Thread monthread = Thread.currentThread();
		int lig=0;
		int col=0;
		while (monprocessus == monthread) {
			try {
				Thread.sleep(200);
			}
			catch(InterruptedException e){};
			if (monprocessus != monthread) break;

			if (crypte) {
				// Once the message is used up, every cell still marked '*' gets a random letter,
				// so the last block is always full.
				if (pos >= tclair.length()) {
					for (int i=0; i<36; i++) {
						if (chaine[i]=='*') {
							// nextInt()%26 lies in -25..25, and negating it gives an alphabet
							// index 0..25; for example -7 becomes 7, which is 'H'.
							int alea = aleatoire.nextInt()%26;
							if (alea<0) alea=-alea;
							chaine[i]=alphabet.charAt(alea);
						}
					} //fin boucle pour les trous
					for (int j=0; j<6; j++) {
						for (int p=0; p<6; p++) tabres[p][j]=' ';
					}
					crypter.setText(tcrypte+new String(chaine));
					bcrypte.setLabel("Crypter");
					bdecrypte.setEnabled(true);
					clair.setEditable(true);
					crypte  = false;
					tcrypte = "";
					clair.select(0,0);
					tableau =0;
				}
				else  {
					clair.select(pos,pos+1);
					char c=tclair.charAt(pos);
					if (alphabet.indexOf(c)>=0) {
						// posc above 8 means all nine holes of this position are used, so the
						// grille turns; when tableau wraps back to 0, the full block is flushed to
						// tcrypte and chaine is refilled with '*'.
						if (posc>8) {
							// changement de tableau
							tableau = (tableau+1)%4;
							if (tableau == 0) {
								for (int j=0; j<6; j++) {
									for (int p=0; p<6; p++) tabres[p][j]=' ';
								}
								tcrypte=tcrypte+new String(chaine)+"\n";
								for (int z=0; z<36; z++) chaine[z]='*';
							}
							posc = 0;
						}
						// Hole numbers are 1-based cell indices in row-major order; for example
						// hole 11 gives lig (11-1)/6=1 and col 10%6=4, which is chaine index
						// 6*1+4=10.
						lig = (tab[tableau][posc]-1)/6;
						col = (tab[tableau][posc]-1)%6;
						tabres[lig][col]=c;
						chaine[6*lig+col] = c;
						crypter.setText(tcrypte+new String(chaine));
						posc++;
					}
					// pos advances for every character, letter or not.
					pos++;
				}
				repaint();
			} else if (decrypte) {
				// In this mode pos counts whole 36-letter blocks, and the wrap to tableau 0 below
				// moves to the next block and starts a new output line.
				if ((pos*36+ posc)<tclair.length())	{					
					if (posc>8) {
						// changement de tableau
						tableau = (tableau+1)%4;
						if (tableau == 0) {
							pos++;
							for (int j=0; j<6; j++) {
								for (int p=0; p<6; p++) tabres[p][j]=' ';
							}
							tcrypte=tcrypte+"\n";
						}
						posc = 0;
					}
					// k is the hole's cell index plus the block offset; for example in block 1,
					// hole 2 gives k=1+36=37.
					int k = (tab[tableau][posc]-1)+ pos*36;
					if (k<tclair.length()) {
						char c = tclair.charAt(k);
						clair.select(k,k+1);
						tcrypte = tcrypte+c;
						crypter.setText(tcrypte);
						lig = (tab[tableau][posc]-1)/6;
						col = (tab[tableau][posc]-1)%6;
						tabres[lig][col]=c;
					}
					posc++;
				} else {
					// fin de décryptage
					bdecrypte.setLabel("Décrypter");
					bcrypte.setEnabled(true);
					clair.setEditable(true);
					decrypte = false;
					pos      = 0;
					// tableau and posc are left as they are here, and the next button press resets
					// them.
					tcrypte = "";
					clair.select(0,0);
				}
				repaint();
			}
		} // Fin Thread
	}

	// Commencer la tache de l'applet.
	public void start() {
		if (monprocessus == null) {
			monprocessus = new Thread(this);
			monprocessus.start();
		}
	}

	// Methode appelee pour arreter l'applet.
	public void stop() { monprocessus = null; }

	// Le nouveau dessin de l'applet.
	public void update(Graphics g) {

		Graphics oscg = dessin.getGraphics();
		oscg.setFont(police_interieure);
		if (le_fond != null) {
			int hauteur = le_fond.getHeight(this);
			int largeur = le_fond.getWidth(this);
			if ((hauteur > 0) && (largeur > 0)) {
				// Tiles the background across the 390x430 area, resetting x for each row; the size
				// check is needed because getWidth and getHeight return -1 while the size is
				// unknown.
				for (int y=0, x=0; y < 430; y+=hauteur, x=0) {
					while (x < 390) {
						oscg.drawImage(le_fond, x, y, largeur, hauteur, this);
						x+=largeur;
					}
				}
			}
		}
		oscg.drawString("Message :", 5, 35);
		oscg.drawString("Grille :", 5, 140);
		oscg.drawString("Résultat :", 5, 310);

		oscg.setFont(police_exterieure);
		oscg.setColor(Color.blue);
		// The grid is 6 cells of 20 px each, with its top-left corner at (100,140).
		oscg.fillRect(100,140,120,120);

		oscg.setColor(new Color(0,0,128));
		for (int j=0;j<6;j++) {
			for (int p=0;p<6;p++) {
				if (tabres[j][p] != '*') 
					oscg.drawString(String.valueOf(tabres[j][p]),102+p*20,158+j*20);
			}
		}
		// The nine holes of the current position are redrawn in white with red letters over the
		// grid, showing which cells the grille exposes now.
		for (int j=0;j<9;j++) {
			int lig = (tab[tableau][j]-1)/6;
			int col = (tab[tableau][j]-1)%6;
			oscg.setColor(Color.white);	
			oscg.fillRect(100+col*20,140+lig*20,20,20);
			oscg.setColor(Color.red);
			oscg.drawString(String.valueOf(tabres[lig][col]),102+col*20,158+lig*20);
		}
		oscg.setColor(Color.black);
		// Seven lines in each direction bound the six rows and six columns.
		for (int j=0;j<7;j++) {
			oscg.drawLine(100+j*20,140,100+j*20,260);
			oscg.drawLine(100,140+j*20,220,140+j*20);
		}

		oscg.dispose();
		g.drawImage(dessin, 0, 0,390,430, Color.white, null);
	}

}

/*
 * Shows the Polybius square coding of a typed message. init builds the text area, the scrolling
 * canvas and an offscreen image holding the coordinate grid. Each edit of the text area calls
 * crypte, which repaints the canvas. The canvas then reads the owner's clair, alphabet and maxi,
 * and draws one two-digit code per letter.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/*
	Applet codage polybien
*/

public class Polybe extends Applet implements ActionListener, TextListener {
	TextArea clair ;
	static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" ;   //Alphabet classique
	Image dessin, le_fond ;
	Font police ;
	ScrollPane défilement ;
	/**
	 * Draws the codes; it holds a back reference to this applet to read its text area and limits.
	 */
	Dessin_code le_canvas ;
	
	
	/**
	 * Height in pixels of the canvas; the canvas's paint stops drawing once a line would start at
	 * or below it.
	 */
	int maxi = 1500 ;
	
	public void actionPerformed(ActionEvent e) { }
	
	/**
	 * No ciphertext is stored: repainting makes the canvas recompute every code from the current
	 * contents of clair.
	 */
	public void crypte() {
		le_canvas.repaint();
	}
					
	
	public String getAppletInfo() {
		return "Titre : Chiffre de Polybe \nEcrit par: XYZ, 07/2000 \n";
	}
	
	public void init() {
		setBackground(Color.white);
		police = new Font("Monospaced",Font.BOLD,11);
		// Offscreen 340 x 420 image; prepare_dessin draws the grid into it, and paint only copies
		// it, so both skip their work when it is null.
		dessin = createImage(340,420);               //Image générale de fond- 340 x 420
		MediaTracker suivi_fond = new MediaTracker(this);
		le_fond = getImage(getCodeBase(),"fond.gif");
		if ( le_fond != null ){
			suivi_fond.addImage(le_fond,0);
			try {
				// Blocks until the background has loaded, so that its width and height are known
				// when prepare_dessin tiles it.
				suivi_fond.waitForID(0);}
			catch (InterruptedException e){ le_fond = null; }
		}
		
		//construction clair 
		setLayout(null);
		clair = new TextArea("",10,80);
		le_canvas = new Dessin_code(this);
		add(clair);
		clair.setBounds(10,120,310,60);
		String chaine = "L envie de penetrer les secrets est profondement\n";
		chaine += "ancree dans l ame humaine - " ;
		chaine += " meme le moins\n";
		chaine += "curieux des esprits s enflamme a l idee de detenir\n";
		chaine += "une information refusee ";
		chaine = chaine + "a d autres. \n\t\tJohn Chadwick.";
		clair.setText(chaine);
		
		// construction défilement
		défilement = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		défilement.setSize(310,200) ;
		// Set taller than the 200 pixel scroll pane so it can scroll; the 1500 matches maxi, the
		// limit used in the canvas's paint.
		le_canvas.setSize(290,maxi);
		défilement.add(le_canvas);
		// The canvas keeps the 11 point font; police is then replaced by a 15 point font, which
		// prepare_dessin uses for the grid, so this order matters.
		le_canvas.setFont(police); 
		police = new Font("Monospaced",Font.BOLD,15);
		
		add(défilement) ;
		défilement.setBounds(10,180,310,200);
		défilement.setLocation(10,180);
		setBackground(Color.white);
		
		if(dessin != null) prepare_dessin();
		  		
		clair.addTextListener(this);			//Pour attraper les changements dans le clair -> repaint
		
		crypte();
	}
	
	public void paint(Graphics g){   
		if(dessin != null)      g.drawImage(dessin,0,0,340,420,Color.white, null);
	}
		
        
    public void prepare_dessin(){
		Graphics dessin_graph = dessin.getGraphics() ;
		// fond  de la zone de dessin
		if(le_fond != null){           //pavage du fond sur l'image par translations successives
			int hauteur = le_fond.getHeight(this) ;     //hauteur de l'image original de fond
			int largeur = le_fond.getWidth(this) ;     //largeur de l'image original de fond
			// Tiling is skipped when a size is not yet known, since a step of zero would never end
			// the loops.
			if ( hauteur > 0  && largeur > 0){
				for ( int j = 0; j < 420; j+=hauteur){
					int offset = 0; 
					while(offset < 340 ) {
						dessin_graph.drawImage(le_fond, offset, j , largeur, hauteur,  this);
						offset+=largeur ; 
					}
				}
			}	
		}
		dessin_graph.setFont(police);
		dessin_graph.setColor(Color.blue);
		String axe_abs = "12345" ;
		// Column digits sit 25 pixels apart from x=100, directly above the letter columns drawn
		// below.
		for(int i = 0; i< 5;i++) dessin_graph.drawString(String.valueOf(axe_abs.charAt(i)),100+i*25,20);       // 12345 en haut
		for(int i = 0; i< 5;i++) dessin_graph.drawString(String.valueOf(axe_abs.charAt(i)),70,40+i*15);       // 12345 à gauche
		dessin_graph.setColor(Color.black);
		String axe_encod = "abcde" ;
		for(int i = 0; i< 5;i++) dessin_graph.drawString(String.valueOf(axe_encod.charAt(i)),100+ i*25,40);
		axe_encod = "fgh k" ;    // case vide pour i et j, dessinés ensuite
		for(int i = 0; i< 5;i++) dessin_graph.drawString(String.valueOf(axe_encod.charAt(i)),100+ i*25,55);
		dessin_graph.drawString("ij",170,55);   // i et j partagent la même case
		axe_encod = "lmnop" ;
		for(int i = 0; i< 5;i++) dessin_graph.drawString(String.valueOf(axe_encod.charAt(i)),100+ i*25,70);
		axe_encod = "qrstu" ;
		for(int i = 0; i< 5;i++) dessin_graph.drawString(String.valueOf(axe_encod.charAt(i)),100+ i*25,85);
		axe_encod = "vwxyz" ;
		for(int i = 0; i< 5;i++) dessin_graph.drawString(String.valueOf(axe_encod.charAt(i)),100+ i*25,100);
        dessin_graph.setColor(Color.red);
        dessin_graph.drawLine(70,24,220,24);    // horizontale rouge sous 12345
        dessin_graph.drawLine(87,8,87,100);     // verticale rouge
    }	
	
	
	public void start() {
	}
	
	public void stop() {
	}
	
	/**
	 * Only clair registers this listener, so the source check just filters its changes.
	 */
	public void textValueChanged( TextEvent e) {
	//nouveau message dans clair
		if (e.getSource() == clair) {
			crypte();
		}

	}
	
	// création du canvas qui dessine le codage de position code à partir du texte en clair inscrit dans "clair"
	
	
	static class Dessin_code extends Canvas {
	 private final Polybe owner ;
	  Dessin_code(Polybe polybe){
	  	owner = polybe;
	  }
	  /**
	   * lettre is the index in alphabet; I (8) and J (9) share code "24", so K (10) gets "25" and
	   * the square keeps 25 cells. An index outside 0 to 25 draws an empty string.
	   */
	  public void dessine(Graphics g, int lettre, int offset_x, int offset_y){
		String response = "" ;
		switch(lettre) {
			case 0 : response = "11" ; break ;
			case 1 : response = "12" ; break ;
			case 2 : response = "13" ; break ;
			case 3 : response = "14" ; break ;
			case 4 : response = "15" ; break ;
			case 5 : response = "21" ; break ;
			case 6 : response = "22" ; break ;
			case 7 : response = "23" ; break ;
			case 8 : response = "24" ; break ;
			case 9 : response = "24" ; break ;
			case 10 : response = "25" ; break ;
			case 11 : response = "31" ; break ; 
			case 12 : response = "32" ; break ;
			case 13 : response = "33" ; break ;
			case 14 : response = "34" ; break ;
			case 15 : response = "35" ; break ;
			case 16 : response = "41" ; break ;
			case 17 : response = "42" ; break ; 
			case 18 : response = "43" ; break ;
			case 19 : response = "44" ; break ;
			case 20 : response = "45" ; break ;
			case 21 : response = "51" ; break ;
			case 22 : response = "52" ; break ;
			case 23 : response = "53" ; break ;
			case 24 : response = "54" ; break ;
			case 25 : response = "55" ; break ;

		}
		g.drawString(response, offset_x,offset_y);	
			
	}
	
	public void paint(Graphics g){
	//dessin des codes du clair
		String message = owner.clair.getText();
		int rang = -1 ;
		message = message.toUpperCase() ;   // tout en majuscules
        int offset_y , offset_x ;
	    offset_x = 5 ;                 //marge
		offset_y = 15 ;
		// Each letter advances 12 pixels from x=5. The 23rd letter moves x to 5+23*12=281, which
		// is past 280 and wraps, so a full line holds 23 codes.
		for(int i = 0 ; i < message.length(); i ++){
			if (offset_y >= owner.maxi) break ;   // depassement espace graphique
			char carac = message.charAt(i);
//  si passage à la ligne
   			if (carac == '\n') {
   				offset_x = 5 ; offset_y += 12 ;
   				continue ;
   			}
   			// Lowercase letters are already uppercased, but accented letters, spaces and
   			// punctuation give -1 here.
   			rang = owner.alphabet.indexOf(carac);
			// Skipped characters leave no gap, since the continue jumps past the x advance.
			if (rang < 0) {		continue ;}	// ce N'est pas une lettre			
			else {  dessine(g, rang, offset_x, offset_y) ; }
			offset_x += 12 ;
			// si au delà de 280 -> retour ligne
			if(offset_x > 280) {
				offset_x = 5;
				offset_y += 12 ;
			}		
		}
	}
		
   }
}

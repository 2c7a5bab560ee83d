/*
 * Immutable numerator and denominator pair, printed as n/d.
 */
package unnamed;

public final class Fraction {

    public final long numerator;
    public final long denominator;

    public Fraction(long numerator, long denominator){
        this.numerator = numerator;
        this.denominator = denominator;
    }

    public long getDenominator() {
        return denominator;
    }

    public long getNumerator() {
        return numerator;
    }

    @Override
    public String toString(){
        return String.valueOf(getNumerator()) + '/' + String.valueOf(getDenominator());
    }

    public Fraction(double value){
        // Scales by 10000 and truncates toward zero, so 0.12345 gives 1234/10000; the fraction is
        // never reduced.
        this((long)(value*10000), 10000);
    }
}

// Stand-in for Play services' marker annotation of ad components.
package ads2;

@interface AdsComponent {
}
